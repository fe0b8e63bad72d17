/*
 * Connects pull-to-refresh on the ticket screen: it allows a pull only when the library's default
 * check agrees, and a refresh restarts loading from page one.
 */
package cc.android.supu.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class TicketRefreshHandler implements PtrHandler {

	TicketActivity activity;

	TicketRefreshHandler(TicketActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
			View header) {
		// PtrDefaultHandler's check allows a pull only when the content cannot scroll further up.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content,
				header);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		// The page counter is reset before loadTickets, matching the retry listener.
		activity.page = 1;
		activity.loadTickets(1);
	}

}

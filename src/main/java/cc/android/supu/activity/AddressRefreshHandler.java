/*
 * Pull-to-refresh handler for the address screen. A refresh may start only when the library's
 * default check says the content can be pulled down, and starting one reloads the addresses
 * through the activity's loadAddresses.
 */
package cc.android.supu.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class AddressRefreshHandler implements PtrHandler {
	final AddressActivity activity;
	AddressRefreshHandler(AddressActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		activity.loadAddresses();

	}

}

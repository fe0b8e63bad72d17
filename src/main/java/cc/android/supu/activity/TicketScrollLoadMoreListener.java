/*
 * Loads the next page of tickets when the list scroll listener asks for more.
 */
package cc.android.supu.activity;

import cc.android.supu.view.OnRvScrollListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

class TicketScrollLoadMoreListener extends OnRvScrollListener {

	TicketActivity activity;

	TicketScrollLoadMoreListener(TicketActivity activity,
			PtrFrameLayout refreshLayout) {
		// The refresh layout goes to the base scroll listener.
		super(refreshLayout);
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		// The page counter is advanced before loadTickets, so the shared counter already holds the
		// next page when the load starts.
		activity.page++;
		activity.loadTickets(2);

	}

}

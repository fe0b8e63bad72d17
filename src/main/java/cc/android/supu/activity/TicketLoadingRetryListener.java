/*
 * Retries a failed ticket load by resetting the activity's page counter and calling loadTickets
 * again.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

class TicketLoadingRetryListener implements LoadingView.LoadingRetryListener{

	TicketActivity activity;

	TicketLoadingRetryListener(TicketActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		// The shared page counter is reset before the load is started.
		activity.page = 1;
		activity.loadTickets(1);
	}

}

/*
 * Lets the loading view's retry action reload the address list through the activity's
 * loadAddresses.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

class AddressLoadingRetryListener implements LoadingView.LoadingRetryListener {
	final AddressActivity activity;
	AddressLoadingRetryListener(AddressActivity a){
		activity=a;
	}

	@Override
	public void onRetry() {
		activity.loadAddresses();
	}
}

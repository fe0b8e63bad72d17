/*
 * On retry, fetches the order details if no order is loaded yet; otherwise it reloads the pay
 * styles with loadPayStyles(2).
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

class PayLoadingListener implements LoadingView.LoadingRetryListener
{
	final PayActivity activity;

	PayLoadingListener(final PayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRetry()
	{
		if(null == activity.order){
			activity.loadOrderDetails();
		}else{
			activity.loadPayStyles(2);
		}
	}
}

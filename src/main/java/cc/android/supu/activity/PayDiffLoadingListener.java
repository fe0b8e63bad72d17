/*
 * On retry, loads the order details if no order is loaded yet; otherwise it reloads the payment
 * methods with loadPaymentMethods(2).
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

class PayDiffLoadingListener implements LoadingView.LoadingRetryListener
{
	final PayDiffActivity activity;

	PayDiffLoadingListener(final PayDiffActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRetry()
	{
		if(null == activity.order){
			activity.loadOrderDetails();
		}else{
			activity.loadPaymentMethods(2);
		}
	}
}

/*
 * Button callback for an order detail dialog. Confirming runs the base handler and then the
 * activity's confirmReceipt; cancelling runs only the base handler.
 */
package cc.android.supu.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class OrderDetailDayDialogCallback extends MaterialDialog.ButtonCallback {
	final OrderDetailActivity activity;
	OrderDetailDayDialogCallback(OrderDetailActivity a){
		activity=a;
	}

	@Override
	public void onPositive(MaterialDialog dialog) {
		super.onPositive(dialog);
		activity.confirmReceipt();
	}
	
	@Override
	public void onNegative(MaterialDialog dialog) {
	    super.onNegative(dialog);
	}
}

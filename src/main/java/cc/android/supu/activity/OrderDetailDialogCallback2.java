package cc.android.supu.activity;

import com.afollestad.materialdialogs.MaterialDialog;

// cc.android.supu.activity.OrderDetailDialogCallback2
class OrderDetailDialogCallback2 extends MaterialDialog.ButtonCallback {
	final OrderDetailActivity activity;
	OrderDetailDialogCallback2(OrderDetailActivity a){
		activity=a;
	}

	/**
	 * Confirming runs the default handling, then confirmReceipt. The negative button only runs the
	 * default.
	 */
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

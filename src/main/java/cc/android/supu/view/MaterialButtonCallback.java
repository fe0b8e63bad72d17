/*
 * Button callback for a ComputeOrderWindow dialog: the positive button runs the library's default
 * handling and then submits the order; the negative button only runs the default handling.
 */
package cc.android.supu.view;

import com.afollestad.materialdialogs.MaterialDialog;

class MaterialButtonCallback extends MaterialDialog.ButtonCallback {
	final ComputeOrderWindow owner;

	MaterialButtonCallback(ComputeOrderWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onPositive(MaterialDialog dialog) {
		super.onPositive(dialog);
		this.owner.submitOrder();
	}

	@Override
	public void onNegative(MaterialDialog dialog) {
		super.onNegative(dialog);
	}
}

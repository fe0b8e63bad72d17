/*
 * Bridges the address-details delete confirmation dialog to the activity: confirming runs the
 * activity's deleteAddress, cancelling only lets the dialog close.
 */
package cc.android.supu.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class AddressDetailsButtonCallback  extends MaterialDialog.ButtonCallback{
	
	/**
	 * The activity that owns the dialog and performs the deletion.
	 */
	AddressDetailsActivity activity;

	AddressDetailsButtonCallback(AddressDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPositive(MaterialDialog dialog) {

		// The base callback runs first, so deleteAddress is invoked only after the library has
		// handled the positive button.
		super.onPositive(dialog);
		activity.deleteAddress();

	}

	@Override
	public void onNegative(MaterialDialog dialog) {
		super.onNegative(dialog);
	}

}

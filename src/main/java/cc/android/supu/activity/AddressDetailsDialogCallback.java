/*
 * Handles the buttons of a MaterialDialog shown from the address details screen. The positive
 * button runs the base handling and then calls the activity's deleteAddress. The negative button
 * runs only the base handling.
 */
package cc.android.supu.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class AddressDetailsDialogCallback extends MaterialDialog.ButtonCallback
{

    final AddressDetailsActivity activity;

    AddressDetailsDialogCallback(AddressDetailsActivity addressdetailsactivity)
    {
        super();
        activity = addressdetailsactivity;
    }

    @Override
    public void onNegative(MaterialDialog materialdialog)
    {
        super.onNegative(materialdialog);
    }

    @Override
    public void onPositive(MaterialDialog materialdialog)
    {
        super.onPositive(materialdialog);
        activity.deleteAddress();
    }
}

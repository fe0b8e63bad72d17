package cc.android.supu.activity;

import android.content.DialogInterface;

/**
 * Cancel button of AddAddressActivity's platform confirmation dialog: like the library dialog's
 * cancel button (request code 42 through onPositiveButtonClicked).
 */
class AddAddressCancelListener implements DialogInterface.OnClickListener {

    final AddAddressActivity activity;

    AddAddressCancelListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onPositiveButtonClicked(42);
    }
}

package cc.android.supu.activity;

import android.content.DialogInterface;

/**
 * Confirm button of AddAddressActivity's platform confirmation dialog: sends the address like the
 * library dialog's confirm button (request code 42 through onNegativeButtonClicked).
 */
class AddAddressConfirmListener implements DialogInterface.OnClickListener {

    final AddAddressActivity activity;

    AddAddressConfirmListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onNegativeButtonClicked(42);
    }
}

package cc.android.supu.activity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Positive button of AddressManageActivity's delete confirmation: deletes the address at the given
 * position.
 */
class ConfirmDeleteCallback extends MaterialDialog.ButtonCallback {

    final AddressManageActivity activity;
    final int position;

    ConfirmDeleteCallback(AddressManageActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        activity.deleteAddress(position);
    }
}

package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the empty view of the address list. Forwards the click to AddressManageActivity.onClick.
 */
class AddressAddClickListener implements View.OnClickListener {

    final AddressManageActivity activity;

    AddressAddClickListener(AddressManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}

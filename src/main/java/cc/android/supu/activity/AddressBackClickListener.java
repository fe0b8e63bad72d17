package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the error view: retry loading the address list. Forwards the click to AddressManageActivity.onClick.
 */
class AddressBackClickListener implements View.OnClickListener {

    final AddressManageActivity activity;

    AddressBackClickListener(AddressManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}

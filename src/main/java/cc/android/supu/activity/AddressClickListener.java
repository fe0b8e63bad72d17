package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the address field (R.id.gift_address_edit). Forwards the click to GiftApplyActivity.handleClick.
 */
class AddressClickListener implements View.OnClickListener {

    final GiftApplyActivity activity;

    AddressClickListener(GiftApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleClick(v);
    }
}

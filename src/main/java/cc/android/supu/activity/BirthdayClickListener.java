package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the birthday field (R.id.gift_birthday_edit). Forwards the click to GiftApplyActivity.handleClick.
 */
class BirthdayClickListener implements View.OnClickListener {

    final GiftApplyActivity activity;

    BirthdayClickListener(GiftApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleClick(v);
    }
}

package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the coupon button. Forwards the click to UserCenterActivity.onMenuClick.
 */
class CouponClickListener implements View.OnClickListener {

    final UserCenterActivity activity;

    CouponClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onMenuClick(v);
    }
}

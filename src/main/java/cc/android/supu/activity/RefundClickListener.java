package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the refund button. Forwards the click to UserCenterActivity.onMenuClick.
 */
class RefundClickListener implements View.OnClickListener {

    final UserCenterActivity activity;

    RefundClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onMenuClick(v);
    }
}

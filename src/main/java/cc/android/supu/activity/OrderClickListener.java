package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the all-orders button. Forwards the click to UserCenterActivity.onMenuClick.
 */
class OrderClickListener implements View.OnClickListener {

    final UserCenterActivity activity;

    OrderClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onMenuClick(v);
    }
}

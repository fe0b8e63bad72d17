package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the unpaid orders button. Forwards the click to UserCenterActivity.onMenuClick.
 */
class UnpaidClickListener implements View.OnClickListener {

    final UserCenterActivity activity;

    UnpaidClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onMenuClick(v);
    }
}

package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the not-received orders button. Forwards the click to UserCenterActivity.onMenuClick.
 */
class UnreceivedClickListener implements View.OnClickListener {

    final UserCenterActivity activity;

    UnreceivedClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onMenuClick(v);
    }
}

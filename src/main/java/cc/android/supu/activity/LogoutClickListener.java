package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the logout button. Forwards the click to UserCenterActivity.onMenuClick.
 */
class LogoutClickListener implements View.OnClickListener {

    final UserCenterActivity activity;

    LogoutClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onMenuClick(v);
    }
}

package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the user info row. Forwards the click to UserCenterActivity.onMenuClick.
 */
class UserInfoClickListener implements View.OnClickListener {

    final UserCenterActivity activity;

    UserInfoClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onMenuClick(v);
    }
}

package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the user account row. Forwards the click to UserCenterActivity.onMenuClick.
 */
class UserAccountClickListener implements View.OnClickListener {

    final UserCenterActivity activity;

    UserAccountClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onMenuClick(v);
    }
}

package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the member level row. Forwards the click to UserCenterActivity.onMenuClick.
 */
class MemberClickListener implements View.OnClickListener {

    final UserCenterActivity activity;

    MemberClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onMenuClick(v);
    }
}

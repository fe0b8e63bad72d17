package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the issue row. Forwards the click to UserCenterActivity.onMenuClick.
 */
class IssueClickListener implements View.OnClickListener {

    final UserCenterActivity activity;

    IssueClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onMenuClick(v);
    }
}

package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the balance row. Forwards the click to UserCenterActivity.onMenuClick.
 */
class BalanceClickListener implements View.OnClickListener {

    final UserCenterActivity activity;

    BalanceClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onMenuClick(v);
    }
}

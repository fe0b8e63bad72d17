/*
 * Holds the user center activity so that a click on its view runs that activity's menu handler
 * with the same view; it keeps no other state.
 */
package cc.android.supu.activity;

import android.view.View;

/**
 * UserCenterActivity
 */
class EvaluateClickListener implements View.OnClickListener {
    final UserCenterActivity activity;

    EvaluateClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    /**
     * Forwards the click to onMenuClick.
     */
    @Override
    public void onClick(View view) {
        activity.onMenuClick(view);
    }
}

package cc.android.supu.activity;

import android.view.View;

/**
 * Forwards every click to the activity's shared onTabClick handler.
 */
class HomeClickListener implements View.OnClickListener {
    final HomeActivity_ activity;

    HomeClickListener(HomeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onTabClick(view);
    }
}

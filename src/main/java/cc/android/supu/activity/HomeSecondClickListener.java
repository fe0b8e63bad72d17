package cc.android.supu.activity;

import android.view.View;

/**
 * All clicks go to the same onViewClick method on the activity.
 */
class HomeSecondClickListener implements View.OnClickListener {
    final HomeActivity_ activity;

    HomeSecondClickListener(HomeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onTabClick(view);
    }
}

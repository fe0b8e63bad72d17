package cc.android.supu.activity;

import android.view.View;

/**
 * All clicks go to the same onViewClick method on the activity.
 */
class HomeFifthClickListener implements View.OnClickListener {
    final HomeActivity_ activity;

    HomeFifthClickListener(HomeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onTabClick(view);
    }
}

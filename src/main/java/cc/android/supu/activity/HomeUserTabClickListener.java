package cc.android.supu.activity;

import android.view.View;

/**
 * All clicks go to the same onTabClick method on the activity.
 */
class HomeUserTabClickListener implements View.OnClickListener {
    final HomeActivity_ activity;

    HomeUserTabClickListener(HomeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onTabClick(view);
    }
}

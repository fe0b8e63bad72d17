package cc.android.supu.activity;

import android.view.View;

/**
 * Delegates the clicked view to the activity's common onTabClick dispatcher.
 */
class HomeMcTabClickListener implements View.OnClickListener {
    final HomeActivity_ activity;

    HomeMcTabClickListener(HomeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onTabClick(view);
    }
}

/*
 * Forwards any click on the view it is attached to into the held detail activity's onClick,
 * passing the clicked view along unchanged.
 */
package cc.android.supu.activity;

import android.view.View;

/**
 * GoodDetailsActivity
 */
class ActivityTitleClickListener implements View.OnClickListener {
    final GoodDetailsActivity_ activity;

    ActivityTitleClickListener(GoodDetailsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}

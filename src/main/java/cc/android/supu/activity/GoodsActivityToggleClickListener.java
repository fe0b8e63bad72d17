package cc.android.supu.activity;

import android.view.View;

/**
 * GoodsDetailActivity: the activity row shows or hides the activity list.
 */
class GoodsActivityToggleClickListener implements View.OnClickListener {
    final GoodsDetailActivity_ activity;

    GoodsActivityToggleClickListener(GoodsDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleActivities();
    }
}

package cc.android.supu.activity;

import android.view.View;

/**
 * GoodsDetailActivity: the activity name shows or hides the activity list.
 */
class GoodsActivityNameClickListener implements View.OnClickListener {
    final GoodsDetailActivity_ activity;

    GoodsActivityNameClickListener(GoodsDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleActivities();
    }
}

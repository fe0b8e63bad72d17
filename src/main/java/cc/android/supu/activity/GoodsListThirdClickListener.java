package cc.android.supu.activity;

import android.view.View;

/**
 * Delegates the clicked view to the activity's common onTabClick dispatcher.
 */
class GoodsListThirdClickListener implements View.OnClickListener {
    final GoodsListActivity_ activity;

    GoodsListThirdClickListener(GoodsListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onTabClick(view);
    }
}

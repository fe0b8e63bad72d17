package cc.android.supu.activity;

import android.view.View;

/**
 * All clicks go to the same onTabClick method on the activity.
 */
class GoodsListSecondClickListener implements View.OnClickListener {
    final GoodsListActivity_ activity;

    GoodsListSecondClickListener(GoodsListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onTabClick(view);
    }
}

/*
 * Forwards a tab click on its view to the goods list activity's onTabClick, passing the clicked
 * view.
 */
package cc.android.supu.activity;

import android.view.View;

/**
 * GoodsListActivity
 */
class GoodsListClickListener implements View.OnClickListener {
    final GoodsListActivity_ activity;

    GoodsListClickListener(GoodsListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onTabClick(view);
    }
}

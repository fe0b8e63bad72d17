package cc.android.supu.activity;

import android.view.View;

/**
 * Forwards every click to the activity's shared onTabClick handler.
 */
class GoodsListClickListener3 implements View.OnClickListener {
    final GoodsListActivity_ activity;

    GoodsListClickListener3(GoodsListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onTabClick(view);
    }
}

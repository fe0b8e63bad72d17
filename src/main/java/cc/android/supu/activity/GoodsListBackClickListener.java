/*
 * Back action of the goods list: closes the activity, then applies the right-slide enter and exit
 * animations.
 */
package cc.android.supu.activity;

import android.view.View;

import cc.android.supu.R;

/**
 * GoodsListActivity 返回
 */
class GoodsListBackClickListener implements View.OnClickListener {
    final GoodsListActivity activity;

    GoodsListBackClickListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        // This must come right after finish so the override applies to this closing transition.
        activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
    }
}

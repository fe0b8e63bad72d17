/*
 * Opens the search history screen for a result, passing 100 as both the code extra and the request
 * code, then applies the right-slide transition.
 */
package cc.android.supu.activity;

import android.view.View;

import cc.android.supu.R;

/**
 * GoodsListActivity 跳转 SearchHistoryActivity
 */
class GoodsListSearchClickListener implements View.OnClickListener {
    final GoodsListActivity activity;

    GoodsListSearchClickListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The search result returns to the goods list under request code 100.
        SearchHistoryActivity_.intent(activity).code(100).startForResult(100);
        activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
    }
}

package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the error view (R.id.goods_comment_errV): retry. Forwards the click to GoodsCommentsActivity.onRetryClick.
 */
class GoodsCommentsErrorClickListener implements View.OnClickListener {

    final GoodsCommentsActivity activity;

    GoodsCommentsErrorClickListener(GoodsCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRetryClick(v);
    }
}

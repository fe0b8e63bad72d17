package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the error view (R.id.goods_comment_errV): retry. Forwards the click to LogisticOfOrderActivity.setContent.
 */
class LogisticErrorClickListener implements View.OnClickListener {

    final LogisticOfOrderActivity activity;

    LogisticErrorClickListener(LogisticOfOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setContent(v);
    }
}

package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the Tencent Weibo binding row (R.id.setting_tecentToken). Forwards the click to UnboundActivity.setContent.
 */
class TencentTokenClickListener implements View.OnClickListener {

    final UnboundActivity activity;

    TencentTokenClickListener(UnboundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setContent(v);
    }
}

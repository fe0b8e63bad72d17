package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the Sina Weibo binding row (R.id.setting_sinaToken). Forwards the click to UnboundActivity.setContent.
 */
class SinaTokenClickListener implements View.OnClickListener {

    final UnboundActivity activity;

    SinaTokenClickListener(UnboundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setContent(v);
    }
}

package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the WeChat row (R.id.rl_wechat). Forwards the click to AuthorityManageActivity.onAuthClick.
 */
class WechatAuthClickListener implements View.OnClickListener {

    final AuthorityManageActivity activity;

    WechatAuthClickListener(AuthorityManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onAuthClick(v);
    }
}

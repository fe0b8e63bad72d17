package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the Alipay row (R.id.rl_zfb). Forwards the click to AuthorityManageActivity.onAuthClick.
 */
class ZfbAuthClickListener implements View.OnClickListener {

    final AuthorityManageActivity activity;

    ZfbAuthClickListener(AuthorityManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onAuthClick(v);
    }
}

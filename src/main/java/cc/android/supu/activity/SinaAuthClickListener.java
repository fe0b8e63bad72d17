package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the Sina Weibo row (R.id.rl_sina). Forwards the click to AuthorityManageActivity.onAuthClick.
 */
class SinaAuthClickListener implements View.OnClickListener {

    final AuthorityManageActivity activity;

    SinaAuthClickListener(AuthorityManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onAuthClick(v);
    }
}

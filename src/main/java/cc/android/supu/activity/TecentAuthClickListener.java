package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the Tencent row (R.id.rl_tecent). Forwards the click to AuthorityManageActivity.onAuthClick.
 */
class TecentAuthClickListener implements View.OnClickListener {

    final AuthorityManageActivity activity;

    TecentAuthClickListener(AuthorityManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onAuthClick(v);
    }
}

package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the email row (R.id.rl_email). Forwards the click to AuthorityManageActivity.onAuthClick.
 */
class EmailAuthClickListener implements View.OnClickListener {

    final AuthorityManageActivity activity;

    EmailAuthClickListener(AuthorityManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onAuthClick(v);
    }
}

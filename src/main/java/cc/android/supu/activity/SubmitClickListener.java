package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the submit button of the return form (BackEditActivity, R.id.btn_submit). Forwards the click to the
 * host's click handler.
 */
class SubmitClickListener implements View.OnClickListener {

    BackEditActivity backEditActivity;

    SubmitClickListener(BackEditActivity activity) {
        this.backEditActivity = activity;
    }

    @Override
    public void onClick(View v) {
        backEditActivity.onClick(v);
    }
}

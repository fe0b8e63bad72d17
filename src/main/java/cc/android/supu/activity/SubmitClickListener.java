package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the submit button of the return form (BackEditActivity, R.id.btn_submit) or of the older gift form
 * (GiftApplyActivity, R.id.apply_submit_button). Forwards the click to the host's click handler.
 */
class SubmitClickListener implements View.OnClickListener {

    BackEditActivity backEditActivity;

    GiftApplyActivity giftApplyActivity;

    SubmitClickListener(BackEditActivity activity) {
        this.backEditActivity = activity;
    }

    SubmitClickListener(GiftApplyActivity activity) {
        this.giftApplyActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (giftApplyActivity != null) {
            giftApplyActivity.handleClick(v);
        } else {
            backEditActivity.onClick(v);
        }
    }
}

package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the reason row (R.id.ll_reason). Forwards the click to BackEditActivity.onClick.
 */
class ReasonClickListener implements View.OnClickListener {

    final BackEditActivity activity;

    ReasonClickListener(BackEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}

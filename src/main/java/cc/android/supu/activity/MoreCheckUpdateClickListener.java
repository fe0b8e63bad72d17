package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the check-update row (R.id.more_check_update). Forwards the click to MoreActivity.handleClick.
 */
class MoreCheckUpdateClickListener implements View.OnClickListener {

    final MoreActivity activity;

    MoreCheckUpdateClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleClick(v);
    }
}

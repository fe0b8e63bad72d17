package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the feedback row (R.id.more_response). Forwards the click to MoreActivity.handleClick.
 */
class MoreResponseClickListener implements View.OnClickListener {

    final MoreActivity activity;

    MoreResponseClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleClick(v);
    }
}

package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the error panel (R.id.error_layout): retry. Forwards the click to ActActivity.onRetryClick.
 */
class ErrorClickListener implements View.OnClickListener {

    final ActActivity activity;

    ErrorClickListener(ActActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRetryClick(v);
    }
}

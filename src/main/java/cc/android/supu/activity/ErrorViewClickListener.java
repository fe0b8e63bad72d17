package cc.android.supu.activity;

import android.view.View;

/**
 * Click on TitleActivity's error view: runs the retry listener a subclass registered through
 * setRetryListener, if any.
 */
class ErrorViewClickListener implements View.OnClickListener {

    final TitleActivity activity;

    ErrorViewClickListener(TitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.retryListener != null) {
            activity.retryListener.retry();
        }
    }
}

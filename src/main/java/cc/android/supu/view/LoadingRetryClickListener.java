/*
 * Retry click handler: if a retry listener exists, state is reset to 0 first and onRetry is called
 * afterwards; without a listener, nothing changes.
 */
package cc.android.supu.view;

import android.view.View;

class LoadingRetryClickListener implements View.OnClickListener {
    final LoadingView.LoadingCallbacks holder;

    LoadingRetryClickListener(LoadingView.LoadingCallbacks holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (null != holder.retryListener) {
            holder.setState(0);
            holder.retryListener.onRetry();
        }
    }
}

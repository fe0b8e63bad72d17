/*
 * Reload click handler: when a retry listener is set, it puts the callbacks back into state 0 and
 * then asks the listener to retry; otherwise it ignores the click.
 */
package cc.android.supu.view;

import android.view.View;

class LoadingReloadClickListener implements View.OnClickListener {
    final LoadingView.LoadingCallbacks holder;

    LoadingReloadClickListener(LoadingView.LoadingCallbacks holder) {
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

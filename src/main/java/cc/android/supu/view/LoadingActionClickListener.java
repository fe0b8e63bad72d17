/*
 * Forwards a click to the action listener held by LoadingView.LoadingCallbacks; when none is set,
 * the click does nothing.
 */
package cc.android.supu.view;

import android.view.View;

class LoadingActionClickListener implements View.OnClickListener {
    final LoadingView.LoadingCallbacks holder;

    LoadingActionClickListener(LoadingView.LoadingCallbacks holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (null != holder.actionListener) {
            holder.actionListener.onActionClick();
        }
    }
}

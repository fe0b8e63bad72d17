/*
 * On retry from the loading view, resets paging to page 1 and calls requestMessages(1), the same
 * steps pull-to-refresh takes.
 */
package cc.android.supu.fragment;

import cc.android.supu.view.LoadingView;

class SystemMessageRetryListener implements LoadingView.LoadingRetryListener {
    final FragmentSystemMessage message;

    SystemMessageRetryListener(FragmentSystemMessage fragmentsystemmessage) {
        message = fragmentsystemmessage;
    }

    @Override
    public void onRetry() {
        message.page = 1;
        message.requestMessages(1);
    }
}

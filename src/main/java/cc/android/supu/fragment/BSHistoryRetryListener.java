/*
 * Handles the loading view's retry by resetting the history fragment to page 1 and calling
 * loadPage(0), just as pull-to-refresh does.
 */
package cc.android.supu.fragment;

import cc.android.supu.view.LoadingView;

class BSHistoryRetryListener implements LoadingView.LoadingRetryListener {
    final FragmentBSHistory fragment;

    BSHistoryRetryListener(FragmentBSHistory fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.page = 1;
        fragment.loadPage(0);
    }
}

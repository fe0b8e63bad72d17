/*
 * On retry, calls loadOrders(0) and leaves pageIndex as it is, unlike the pull-to-refresh handler,
 * which resets it.
 */
package cc.android.supu.fragment;

import cc.android.supu.view.LoadingView;

class OrderLoadingRetryListener implements LoadingView.LoadingRetryListener {
    final FragmentOrder fragment;

    OrderLoadingRetryListener(FragmentOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.loadOrders(0);
    }
}

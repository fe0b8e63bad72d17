/*
 * On retry, resets page to 1 before calling loadProducts(0), so a later load-more increments it to
 * 2.
 */
package cc.android.supu.fragment;

import cc.android.supu.view.LoadingView;

class ParentingLoadingRetryListener implements LoadingView.LoadingRetryListener {
    final FragmentParenting fragment;

    ParentingLoadingRetryListener(FragmentParenting fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.page = 1;
        fragment.loadProducts(0);
    }
}

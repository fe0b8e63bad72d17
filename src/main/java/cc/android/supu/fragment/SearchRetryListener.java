/*
 * On retry from the loading view, calls the fragment's onViewsReady again rather than a narrower
 * load method.
 */
package cc.android.supu.fragment;

import cc.android.supu.view.LoadingView;

class SearchRetryListener implements LoadingView.LoadingRetryListener {
    final FragmentSearch search;

    SearchRetryListener(FragmentSearch fragmentsearch) {
        search = fragmentsearch;
    }

    @Override
    public void onRetry() {
        search.onViewsReady();
    }
}

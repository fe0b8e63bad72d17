/*
 * On retry from the loading view, requests brands again for the last chosen firstCategoryId,
 * passing argument 1.
 */
package cc.android.supu.fragment;

import cc.android.supu.view.LoadingView;

class SearchPageLoadListener implements LoadingView.LoadingRetryListener {
    final FragmentSearch search;

    SearchPageLoadListener(FragmentSearch fragmentsearch) {
        search = fragmentsearch;
    }

    @Override
    public void onRetry() {
        search.loadBrands(search.firstCategoryId, 1);
    }
}

/*
 * When the loading view asks for a retry, calls the fragment's refreshData so its data is loaded
 * again.
 */
package cc.android.supu.fragment;

import cc.android.supu.view.LoadingView;

class MainLoadingRetryListener implements LoadingView.LoadingRetryListener {
    final FragmentMain fragment;

    MainLoadingRetryListener(FragmentMain fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.refreshData();
    }
}

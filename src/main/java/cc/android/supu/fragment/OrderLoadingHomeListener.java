/*
 * When the loading view's empty-state action is pressed, starts HomeActivity_ through its intent
 * builder, using the fragment's activity as context.
 */
package cc.android.supu.fragment;

import cc.android.supu.activity.HomeActivity_;
import cc.android.supu.view.LoadingView;

class OrderLoadingHomeListener implements LoadingView.EmptyActionListener {
    final FragmentOrder fragment;

    OrderLoadingHomeListener(FragmentOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmptyAction() {
        HomeActivity_.createIntentBuilder(fragment.getActivity()).start();
    }
}

package cc.android.supu.fragment;

import android.view.View;

/**
 * Forwards every click to onSearchClick, which picks the action by view.
 */
class SearchTopClickListener implements View.OnClickListener {
    final FragmentSearch_ search;

    SearchTopClickListener(FragmentSearch_ fragmentsearch_) {
        search = fragmentsearch_;
    }

    @Override
    public void onClick(View view) {
        search.onSearchClick(view);
    }
}

/*
 * Passes a click on the view it is set on to the fragment's onGroupClick, along with the tapped
 * view, so that method can tell which button fired.
 */
package cc.android.supu.fragment;

import android.view.View;

/**
 * Forwards the group button click to FragmentRecommend.onGroupClick.
 */
class RecommendThirdSectionClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor; every click on this listener goes to this one fragment
     * instance.
     */
    final FragmentRecommend_ fragment;

    RecommendThirdSectionClickListener(FragmentRecommend_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onGroupClick(view);
    }
}

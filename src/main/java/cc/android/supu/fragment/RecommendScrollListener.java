package cc.android.supu.fragment;

import cc.android.supu.view.CustomScrollView;

/**
 * Switches FragmentRecommend between its placeholder (page at the top) and its content layout
 * (banner scrolled out of sight) through animatePlaceholder, only when that state changes.
 */
class RecommendScrollListener implements CustomScrollView.OnScrollChangedListener {
    final FragmentRecommend fragment;
    private int state = 1;

    RecommendScrollListener(FragmentRecommend fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(int scrollY) {
        int newState = scrollY > fragment.bannerPager.getHeight() ? 0 : 1;
        if (newState != state) {
            state = newState;
            fragment.animatePlaceholder(state);
        }
    }
}

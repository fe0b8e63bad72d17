/*
 * Links list scrolling to paging: when the superclass signals load-more, the shared page counter
 * rises by one and loadScores(1) fetches that page.
 */
package cc.android.supu.fragment;

import cc.android.supu.view.OnRvScrollListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

class EvaluateScoreScrollListener extends OnRvScrollListener {
    final FragmentToEvaluateScore score;

    EvaluateScoreScrollListener(FragmentToEvaluateScore fragmenttoevaluatescore, PtrFrameLayout ptrframelayout) {
        super(ptrframelayout);
        score = fragmenttoevaluatescore;
    }

    @Override
    public void onLoadMore() {
        score.page = score.page + 1;
        score.loadScores(1);
    }
}

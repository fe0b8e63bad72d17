/*
 * Load-more trigger for the points-collection list. It increments the page, then calls loadList
 * with mode 1.
 */
package cc.android.supu.fragment;

import cc.android.supu.view.OnRvScrollListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

class CollectScoreLoadMoreListener extends OnRvScrollListener
{

    final FragmentCollectScore score;

    CollectScoreLoadMoreListener(FragmentCollectScore fragmentcollectscore, PtrFrameLayout ptrframelayout)
    {
        super(ptrframelayout);
        score = fragmentcollectscore;
    }

    @Override
    public void onLoadMore()
    {
        // The page is advanced before loading. Refresh and retry reset it to 1 and use mode 0
        // instead.
        score.page++;
        score.loadList(1);
    }
}

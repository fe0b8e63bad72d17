/*
 * Retry handler for the points-collection loading view. It resets the page to 1 and calls
 * loadList(0), the same as a pull-to-refresh.
 */
package cc.android.supu.fragment;

import cc.android.supu.view.LoadingView;

class CollectScoreRetryListener
    implements LoadingView.LoadingRetryListener
{

    final FragmentCollectScore score;

    CollectScoreRetryListener(FragmentCollectScore fragmentcollectscore)
    {
        score = fragmentcollectscore;
    }

    @Override
    public void onRetry()
    {
        score.page = 1;
        score.loadList(0);
    }
}

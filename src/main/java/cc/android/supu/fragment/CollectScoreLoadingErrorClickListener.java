/*
 * Each click on the bound view reaches FragmentCollectScore_.onErrorClick with that view, the same
 * target CollectScoreLoadingClickListener uses.
 */
package cc.android.supu.fragment;

import android.view.View;

/**
 * Routes clicks to onErrorClick.
 */
class CollectScoreLoadingErrorClickListener
    implements android.view.View.OnClickListener
{

    final FragmentCollectScore_ score;

    CollectScoreLoadingErrorClickListener(FragmentCollectScore_ fragmentcollectscore_)
    {
        score = fragmentcollectscore_;
    }

    @Override
    public void onClick(View view)
    {
        // Passes the clicked view through.
        score.onErrorClick(view);
    }
}

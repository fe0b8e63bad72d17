/*
 * Retry handler for the vote fragment's loading view that repeats whichever load step is still
 * outstanding.
 */
package cc.android.supu.fragment;

import cc.android.supu.view.LoadingView;

class BSVoteRetryListener
    implements LoadingView.LoadingRetryListener
{

    final FragmentBSVote vote;

    BSVoteRetryListener(FragmentBSVote fragmentbsvote)
    {
        vote = fragmentbsvote;
    }

    @Override
    public void onRetry()
    {
        // A null babyShow sends the retry back to the first fetch. Otherwise the vote list
        // restarts at page 1 with mode 0.
        if(vote.babyShow == null)
        {
            vote.loadBabyShow();
            return;
        } else
        {
            vote.page = 1;
            vote.loadVoteList(0);
            return;
        }
    }
}

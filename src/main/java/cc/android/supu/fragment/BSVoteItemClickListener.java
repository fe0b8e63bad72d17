/*
 * Opens the baby detail screen for a tapped vote entry. The owning vote fragment supplies both the
 * launching activity and the loaded entries.
 */
package cc.android.supu.fragment;

import android.view.View;

import cc.android.supu.activity.BabyDetailsActivity_;
import cc.android.supu.bean.BSVoteBean;
import cc.android.supu.view.OnItemClickListener;

class BSVoteItemClickListener
    implements OnItemClickListener
{

    final FragmentBSVote vote;

    BSVoteItemClickListener(FragmentBSVote fragmentbsvote)
    {
        vote = fragmentbsvote;
    }

    @Override
    public void onItemClick(View view, int i)
    {
        // Position i indexes straight into the pager's current list, so adapter rows must match
        // that list one-to-one.
        BabyDetailsActivity_.createIntentBuilder(vote.getActivity()).bean(vote.pager.getList().get(i)).start();
    }
}

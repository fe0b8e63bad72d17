/*
 * Empty-state action for the points-collection list. It opens the member club screen and finishes
 * the current activity, so Back does not return here.
 */
package cc.android.supu.fragment;

import cc.android.supu.activity.MemberClubActivity_;
import cc.android.supu.view.LoadingView;

class CollectScoreMemberClubListener
    implements LoadingView.EmptyActionListener
{

    final FragmentCollectScore score;

    CollectScoreMemberClubListener(FragmentCollectScore fragmentcollectscore)
    {
        score = fragmentcollectscore;
    }

    @Override
    public void onEmptyAction()
    {
        MemberClubActivity_.intent(score.getActivity()).start();
        // finish runs after start, so the new screen is requested before this activity closes.
        score.getActivity().finish();
    }
}

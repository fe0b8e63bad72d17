/*
 * On the score list's empty-state action, starts the member club activity and then finishes the
 * current activity, so back does not return here.
 */
package cc.android.supu.fragment;

import cc.android.supu.activity.MemberClubActivity_;
import cc.android.supu.view.LoadingView;

class EvaluateScoreEmptyListener implements LoadingView.EmptyActionListener {
    final FragmentToEvaluateScore score;

    EvaluateScoreEmptyListener(FragmentToEvaluateScore fragmenttoevaluatescore) {
        score = fragmenttoevaluatescore;
    }

    @Override
    public void onEmptyAction() {
        MemberClubActivity_.intent(score.getActivity()).start();
        score.getActivity().finish();
    }
}

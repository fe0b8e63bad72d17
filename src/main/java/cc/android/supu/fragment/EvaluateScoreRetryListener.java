/*
 * On retry from the loading view, calls loadScores(0) without touching page, so the current page
 * is requested again.
 */
package cc.android.supu.fragment;

import cc.android.supu.view.LoadingView;

class EvaluateScoreRetryListener implements LoadingView.LoadingRetryListener {
    final FragmentToEvaluateScore score;

    EvaluateScoreRetryListener(FragmentToEvaluateScore fragmenttoevaluatescore) {
        score = fragmenttoevaluatescore;
    }

    @Override
    public void onRetry() {
        score.loadScores(0);
    }
}

/*
 * Drives pull-to-refresh for the score list: a pull is allowed only when the content can be pulled
 * down.
 */
package cc.android.supu.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class EvaluateScoreRefreshHandler implements PtrHandler {
    final FragmentToEvaluateScore score;

    EvaluateScoreRefreshHandler(FragmentToEvaluateScore fragmenttoevaluatescore) {
        score = fragmenttoevaluatescore;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrframelayout, View view, View view1) {
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrframelayout, view, view1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrframelayout) {
        // Page goes back to 1 before loading, so the refresh asks for the first page; argument 0
        // matches retry, while load-more passes 1.
        score.page = 1;
        score.loadScores(0);
    }
}

/*
 * On retry from the loading view, calls loadGoods(0) without touching page, so the current page is
 * requested again.
 */
package cc.android.supu.fragment;

import cc.android.supu.view.LoadingView;

class EvaluateGoodsRetryListener implements LoadingView.LoadingRetryListener {
    final FragmentToEvaluateGoods goods;

    EvaluateGoodsRetryListener(FragmentToEvaluateGoods fragmenttoevaluategoods) {
        goods = fragmenttoevaluategoods;
    }

    @Override
    public void onRetry() {
        goods.loadGoods(0);
    }
}

/*
 * When the goods list's loading view shows its empty state and the user takes its action, starts
 * the home activity from the fragment's activity.
 */
package cc.android.supu.fragment;

import cc.android.supu.activity.HomeActivity_;
import cc.android.supu.view.LoadingView;

class EvaluateGoodsEmptyListener implements LoadingView.EmptyActionListener {
    final FragmentToEvaluateGoods goods;

    EvaluateGoodsEmptyListener(FragmentToEvaluateGoods fragmenttoevaluategoods) {
        goods = fragmenttoevaluategoods;
    }

    @Override
    public void onEmptyAction() {
        HomeActivity_.createIntentBuilder(goods.getActivity()).start();
    }
}

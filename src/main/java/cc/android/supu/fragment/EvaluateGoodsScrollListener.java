/*
 * Links list scrolling to paging: when the superclass signals load-more, the shared page counter
 * rises by one and loadGoods(1) fetches that page.
 */
package cc.android.supu.fragment;

import cc.android.supu.view.OnRvScrollListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

class EvaluateGoodsScrollListener extends OnRvScrollListener {
    final FragmentToEvaluateGoods goods;

    EvaluateGoodsScrollListener(FragmentToEvaluateGoods fragmenttoevaluategoods, PtrFrameLayout ptrframelayout) {
        super(ptrframelayout);
        goods = fragmenttoevaluategoods;
    }

    @Override
    public void onLoadMore() {
        goods.page = goods.page + 1;
        goods.loadGoods(1);
    }
}

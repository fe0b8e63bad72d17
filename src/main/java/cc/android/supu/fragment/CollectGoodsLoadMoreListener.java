/*
 * Load-more trigger for the collected-goods list. It advances the page counter, then asks the
 * fragment to load with mode 1.
 */
package cc.android.supu.fragment;

import cc.android.supu.view.OnRvScrollListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

class CollectGoodsLoadMoreListener extends OnRvScrollListener
{

    final FragmentCollectGoods goods;

    CollectGoodsLoadMoreListener(FragmentCollectGoods fragmentcollectgoods, PtrFrameLayout ptrframelayout)
    {
        super(ptrframelayout);
        goods = fragmentcollectgoods;
    }

    @Override
    public void onLoadMore()
    {
        // The counter is bumped before loadList runs. Refresh and retry instead set it back to 1
        // and pass 0.
        goods.page++;
        goods.loadList(1);
    }
}

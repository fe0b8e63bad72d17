/*
 * Retry handler for the collected-goods loading view. It repeats the same first-page load a
 * pull-to-refresh does: page 1, mode 0.
 */
package cc.android.supu.fragment;

import cc.android.supu.view.LoadingView;

class CollectGoodsRetryListener
    implements LoadingView.LoadingRetryListener
{

    final FragmentCollectGoods goods;

    CollectGoodsRetryListener(FragmentCollectGoods fragmentcollectgoods)
    {
        goods = fragmentcollectgoods;
    }

    @Override
    public void onRetry()
    {
        goods.page = 1;
        goods.loadList(0);
    }
}

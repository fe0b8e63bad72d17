/*
 * Pull-to-refresh handler for the collected-goods list. A pull is permitted only at the top of the
 * content, and loading restarts from the first page.
 */
package cc.android.supu.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class CollectGoodsRefreshHandler
    implements PtrHandler
{

    final FragmentCollectGoods goods;

    CollectGoodsRefreshHandler(FragmentCollectGoods fragmentcollectgoods)
    {
        goods = fragmentcollectgoods;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrframelayout, View view, View view1)
    {
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrframelayout, view, view1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrframelayout)
    {
        // Resetting first matters. After three load-mores the page is 4, and a refresh sets it
        // back to 1 before calling loadList(0).
        goods.page = 1;
        goods.loadList(0);
    }
}

/*
 * Pull-to-refresh handler for the cart list. A pull is allowed only when the content sits at its
 * top, and a refresh reloads the whole cart.
 */
package cc.android.supu.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class CartRefreshHandler
    implements PtrHandler
{

    final FragmentCart cart;

    CartRefreshHandler(FragmentCart fragmentcart)
    {
        cart = fragmentcart;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrframelayout, View view, View view1)
    {
        // Uses the library's default test, which allows the pull only when the content cannot
        // scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrframelayout, view, view1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrframelayout)
    {
        // The cart request takes no page number, so no counter is reset before it.
        cart.requestCartList();
    }
}

/*
 * Click handler in the goods-activity popup. It posts the popup's goods to the server's
 * updateGoodsActStatus endpoint, and the cart fragment receives the response.
 */
package cc.android.supu.fragment;

import android.view.View;

import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.view.ActivityPopupWindow;

class CartGoodsActStatusClickListener
    implements android.view.View.OnClickListener
{

    final FragmentCart cart;
    final ActivityPopupWindow goodsView;

    CartGoodsActStatusClickListener(FragmentCart fragmentcart, ActivityPopupWindow activitypopupwindow)
    {
        cart = fragmentcart;
        goodsView = activitypopupwindow;
    }

    @Override
    public void onClick(View view)
    {
        // The loading dialog appears before the request is sent. Nothing in this class hides it
        // again, so that is left to the response path on the cart fragment.
        cart.loadingDialog.setMessage("\u52A0\u8F7D\u4E2D...");
        cart.loadingDialog.show();
        (new VolleyApiCall(ApiEndpoints.buildMobileUrl("Order/", "updateGoodsActStatus"), cart.buildGoodsActivityJson(goodsView.getCartGoods()), cart, 3)).send();
    }
}

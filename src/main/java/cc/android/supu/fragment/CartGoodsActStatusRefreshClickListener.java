/*
 * Click handler in the goods-activity popup that resends the goods-activity status for the popup's
 * goods through updateGoodsActStatus. The reply goes to the cart fragment.
 */
package cc.android.supu.fragment;

import android.view.View;

import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.view.ActivityPopupWindow;

class CartGoodsActStatusRefreshClickListener
    implements android.view.View.OnClickListener
{

    final FragmentCart cart;
    final ActivityPopupWindow goodsView;

    CartGoodsActStatusRefreshClickListener(FragmentCart fragmentcart, ActivityPopupWindow activitypopupwindow)
    {
        cart = fragmentcart;
        goodsView = activitypopupwindow;
    }

    @Override
    public void onClick(View view)
    {
        // The loading message and dialog are shown first. The request body is built at click time
        // from the goods the popup currently holds, and this class never dismisses the dialog.
        cart.loadingDialog.setMessage("\u52A0\u8F7D\u4E2D...");
        cart.loadingDialog.show();
        (new VolleyApiCall(ApiEndpoints.buildMobileUrl("Order/", "updateGoodsActStatus"), cart.buildGoodsActivityJson(goodsView.getCartGoods()), cart, 3)).send();
    }
}

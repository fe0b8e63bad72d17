/*
 * Click handler in the gift popup. It posts the popup's selected gift to the updateShopTrolleyProp
 * endpoint, and the cart fragment acts as the response callback.
 */
package cc.android.supu.fragment;

import android.view.View;

import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.view.GiftPopupWindow;

class CartShopPropClickListener
    implements android.view.View.OnClickListener
{

    final FragmentCart cart;
    final GiftPopupWindow itemView;

    CartShopPropClickListener(FragmentCart fragmentcart, GiftPopupWindow giftpopupwindow)
    {
        cart = fragmentcart;
        itemView = giftpopupwindow;
    }

    @Override
    public void onClick(View view)
    {
        // The loading dialog is shown before sending. The gift body is built from the popup's
        // current act bean at click time, and this class never hides the dialog.
        cart.loadingDialog.setMessage("\u52A0\u8F7D\u4E2D...");
        cart.loadingDialog.show();
        (new VolleyApiCall(ApiEndpoints.buildMobileUrl("Order/", "updateShopTrolleyProp"), cart.buildGiftJson(itemView.getActBean()), cart, 3)).send();
    }
}

package cc.android.supu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import cc.android.supu.R;
import cc.android.supu.adapter.ExchangeCartGoodsAdapter;
import cc.android.supu.bean.CartBean;
import cc.android.supu.bean.CartListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.common.CustomToast;
import cc.android.supu.fragment.FragmentCart;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.view.LoadingDialog;
import cc.android.supu.view.LoadingView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import java.util.Collections;

/**
 * Exchange goods: the cart of one seller (OrderBack/getOrderBackShopTrolleyList), where the goods
 * and counts to exchange for are chosen. Each change of a count or a tick is sent to the cart
 * (Order/updateShopTrolley, as FragmentCart.updateCart sends it) and the cart it answers is shown, so
 * the difference and the application, worked out from the cart, hold the chosen goods. The cart goes
 * back to SelectTypeActivity as "cartData".
 */
@EActivity(R.layout.activity_cart)
public class CartActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    @Extra
    String sellerId;

    @ViewById(R.id.lv_cart)
    ListView cartList;
    @ViewById(R.id.loading)
    LoadingView loadingView;

    CartListBean cartData;
    LoadingDialog loadingDialog;

    @AfterViews
    void init() {
        loadingDialog = new LoadingDialog(this);
        loadingView.setOnErrorClickListener(new CartLoadingRetryListener(this));
        loadData();
    }

    void loadData() {
        loadingView.setLoadingState(0);
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("OrderBack/", "getOrderBackShopTrolleyList"),
                ApiEndpoints.sellerIdParams(sellerId), this, 0).send();
    }

    @Override
    public void onSuccess(JSONObject json, int tag) {
        ResultSingleBean result = (ResultSingleBean) ResponseParser.parseByType(json, 24);
        if (tag == 1) {
            // The answer of updateShopTrolley: the whole cart, of which this seller's group is shown.
            // A refusal (such as too few in stock) reloads the cart as it stands.
            loadingDialog.dismiss();
            if (!"0".equals(result.getRetCode())) {
                CustomToast.showToast(result.getRetMessage(), this);
                loadData();
                return;
            }
            CartBean cart = (CartBean) result.getRetObj();
            for (int i = 0; cart != null && cart.getCartList() != null && i < cart.getCartList().size(); i++) {
                if (TextUtils.equals(cart.getCartList().get(i).getSellerId(), cartData.getSellerId())) {
                    showCart(cart.getCartList().get(i));
                }
            }
            return;
        }
        if ("0".equals(result.getRetCode())) {
            CartBean cart = (CartBean) result.getRetObj();
            if (cart == null || cart.getCartList() == null || cart.getCartList().size() == 0) {
                loadingView.setLoadingState(3);
            } else {
                showCart(cart.getCartList().get(0));
                loadingView.setLoadingState(4);
            }
        } else {
            loadingView.setLoadingState(2);
        }
    }

    @Override
    public void onError(String error, int tag) {
        if (tag == 1) {
            loadingDialog.dismiss();
            CustomToast.showToast(error, this);
            loadData();
            return;
        }
        loadingView.setLoadingState(1);
    }

    void showCart(CartListBean cart) {
        cartData = cart;
        cartList.setAdapter(new ExchangeCartGoodsAdapter(cartData, this));
    }

    /**
     * Sends the counts and ticks of the goods on screen to the cart; the answer redraws the list.
     */
    public void updateCart(CartListBean cart) {
        CartBean whole = new CartBean();
        whole.setCartList(Collections.singletonList(cart));
        String cartJson;
        try {
            cartJson = FragmentCart.buildCartJson(whole, -1, -1, -1, false);
        } catch (Exception ignored) {
            cartJson = "";
        }
        loadingDialog.setMessage("修改购物车...");
        loadingDialog.show();
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Order/", "updateShopTrolley"), cartJson, this, 1).send();
    }

    public void setGoodsSelected(int position, boolean selected) {
        cartData.getGoodsList().get(position).setSelected(selected);
        updateCart(cartData);
    }

    @Click(R.id.btn_confirm)
    void onViewClick(View view) {
        Intent data = new Intent();
        data.putExtra("cartData", cartData);
        setResult(RESULT_OK, data);
        finish();
    }
}

package cc.android.supu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cc.android.supu.R;
import cc.android.supu.adapter.CartGoodsAdapter2;
import cc.android.supu.bean.CartBean;
import cc.android.supu.bean.CartGoodsBean;
import cc.android.supu.bean.CartListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.view.LoadingView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * Exchange goods: the cart of one seller (OrderBack/getOrderBackShopTrolleyList), where the goods
 * and counts to exchange for are chosen. The cart goes back to SelectTypeActivity as "cartData".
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

    @AfterViews
    void init() {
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
        if ("0".equals(result.getRetCode())) {
            CartBean cart = (CartBean) result.getRetObj();
            if (cart == null || cart.getCartList() == null || cart.getCartList().size() == 0) {
                loadingView.setLoadingState(3);
            } else {
                updateCart(cart.getCartList().get(0));
                loadingView.setLoadingState(4);
            }
        } else {
            loadingView.setLoadingState(2);
        }
    }

    @Override
    public void onError(String error, int tag) {
        loadingView.setLoadingState(1);
    }

    public void updateCart(CartListBean cart) {
        cartData = cart;
        cartList.setAdapter(new CartGoodsAdapter2(cartData, this));
    }

    public void setGoodsSelected(int position, boolean selected) {
        ((CartGoodsBean) cartData.getGoodsList().get(position)).setSelected(selected);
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

/*
 * Shows the shopping cart. onResume and pull-to-refresh fetch it with request tag 1. Each change
 * to a quantity, an item, a group or select-all rebuilds a goods parameter string and sends it
 * with tag 4. The list is then replaced with the cart the server returns. Both tags arrive at
 * onSuccess or onError, which rebuild the adapter, switch the loading and error layouts, and call
 * updateSummary to recompute the totals, the selected count and the select-all box. cartItems
 * holds CartListBean groups of CartBean items, and every builder and check walks it by group and
 * child index.
 */
package cc.android.supu.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.adapter.GoodsCartAdapter;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.CartBean;
import cc.android.supu.bean.CartListBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.common.CustomToast;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.StringUtils;
import cc.android.supu.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 购物车
 */
@EActivity(R.layout.activity_goods_cart)
public class GoodsCartActivity extends BaseActionBarActivity implements SwipeRefreshLayout.OnRefreshListener, ApiCall.ResultCallback {
    @ViewById(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @ViewById(R.id.cart_list)
    RecyclerView cartList;

    @ViewById(R.id.empty_cart_layout)
    RelativeLayout emptyCartLayout;

    @ViewById(R.id.checkout_button)
    Button checkoutButton;

    @ViewById(R.id.total_text_view)
    TextView totalText;

    @ViewById(R.id.discount_text_view)
    TextView discountText;

    /**
     * Reflects whether every counted non-gift item is selected; updateSummary sets it after each
     * load or change.
     */
    @ViewById(R.id.checkbox_select_all)
    CheckBox selectAllCheckBox;

    @ViewById(R.id.bottom_bar)
    RelativeLayout bottomBar;

    @ViewById(R.id.layout_loading)
    LinearLayout loadingLayout;

    @ViewById(R.id.layout_network_error)
    LinearLayout networkErrorLayout;

    @ViewById(R.id.layout_data_error)
    LinearLayout dataErrorLayout;

    /**
     * Only one dialog is kept: updateCart dismisses the previous one before creating the next, and
     * the response handlers dismiss it.
     */
    private LoadingDialog progressDialog;
    private LinearLayoutManager layoutManager;
    /**
     * Cart groups from the latest successful response, cast to CartListBean everywhere; it stays
     * null until the first load succeeds.
     */
    private List<BaseBean> cartItems;

    private GoodsCartAdapter cartAdapter;

    /**
     * Built by the param builders and sent by the next updateCart as SN:count:activityType entries
     * joined by semicolons; select-all sends an empty string to clear the selection.
     */
    private String goodsParams = "";

    /**
     * Dismisses any open dialog first so that only one is on screen, then posts goodsParams to the
     * change-number endpoint. The what tag comes back to onSuccess or onError to choose the
     * handler, and every caller here passes 4.
     */
    private void updateCart(int what) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = LoadingDialog.create(this);
        progressDialog.setLoadingText("加载中...");
        progressDialog.show();
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("v2/order/", "ChangeProductNumInCart"), ApiEndpoints.buildChangeNumParams(goodsParams), this, what).send();
    }

    /**
     * Lists the goods that stay selected after one item's quantity changes. The item at
     * group_position/child_position goes in with the new count, whether it is selected or not;
     * every other selected item goes in with its current count. Gifts are skipped unless their
     * operation flag is set. Example: selected A (count 2, type 0) and B (count 1, type 3), with B
     * changed to 5, gives "A:2:0;B:5:3;", trimmed to "A:2:0;B:5:3".
     */
    private String buildParamsWithCount(int group_position, int child_position, int count) {
        String params = "";
        for (int i = 0; i < cartItems.size(); i++) {
            CartListBean listBean = (CartListBean) cartItems.get(i);
            for (int j = 0; j < listBean.getCartList().size(); j++) {
                CartBean bean = listBean.getCartList().get(j);
                String goodsSN = bean.getGoodsSN();
                if (bean.isIsGift() && !bean.isOperation()) {
                    continue;
                }
                if (i == group_position && j == child_position) {
                    params += bean.getGoodsSN() + ":" + count + ":" + bean.getActivityType() + ";";

                } else {
                    if (bean.isSelected()) {
                        params += goodsSN + ":" + bean.getCount() + ":" + bean.getActivityType() + ";";
                    }
                }
            }
        }

        // Drops the trailing semicolon; when nothing qualified, the empty string is returned and
        // sent as is.
        if (!StringUtils.isEmpty(params)) {
            int len = params.length();
            params = params.substring(0, len - 1);
        } else {
            params = "";
        }

        return params;

    }

    /**
     * Builds the selection after one item is checked or unchecked. The target item is included
     * only when checked, every other selected item keeps its entry, and all gifts are skipped
     * whatever their flags.
     */
    private String buildParamsWithSelection(int group_position, int child_position, boolean checked) {
        String params = "";
        for (int i = 0; i < cartItems.size(); i++) {
            CartListBean listBean = (CartListBean) cartItems.get(i);
            for (int j = 0; j < listBean.getCartList().size(); j++) {
                CartBean bean = listBean.getCartList().get(j);
                if (bean.isIsGift()) {
                    continue;
                }
                String goodsSN = bean.getGoodsSN();
                if (i == group_position && j == child_position) {
                    if (checked) {
                        params += goodsSN + ":" + bean.getCount() + ":" + bean.getActivityType() + ";";
                    } else {
                        continue;
                    }

                } else if (bean.isSelected()) {
                    params += goodsSN + ":" + bean.getCount() + ":" + bean.getActivityType() + ";";
                }
            }
        }
        if (!StringUtils.isEmpty(params)) {
            int len = params.length();
            params = params.substring(0, len - 1);
        } else {
            params = "";
        }


        return params;
    }

    /**
     * Whole-group version of the selection builder. When checked, every non-gift item of
     * groupPosition is included; when unchecked, none of them is. Other groups contribute only
     * their selected items.
     */
    private String buildParamsForGroup(int groupPosition, boolean checked) {
        String params = "";
        for (int i = 0; i < cartItems.size(); i++) {
            CartListBean listBean = (CartListBean) cartItems.get(i);
            for (int j = 0; j < listBean.getCartList().size(); j++) {
                CartBean bean = listBean.getCartList().get(j);
                if (bean.isIsGift()) {
                    continue;
                }
                String goodsSN = bean.getGoodsSN();
                if (i == groupPosition) {
                    if (checked) {
                        params += goodsSN + ":" + bean.getCount() + ":" + bean.getActivityType() + ";";
                    } else {
                        continue;
                    }

                } else if (bean.isSelected()) {
                    params += goodsSN + ":" + bean.getCount() + ":" + bean.getActivityType() + ";";
                }
            }
        }
        if (!StringUtils.isEmpty(params)) {
            int len = params.length();
            params = params.substring(0, len - 1);
        } else {
            params = "";
        }


        return params;
    }

    /**
     * 0 means loading, 1 means data error and 2 means network error. 3 hides the three state
     * layouts and shows the bottom bar.
     */
    private void showStateLayout(int state) {
        switch (state) {
            case 0:
                loadingLayout.setVisibility(View.VISIBLE);
                networkErrorLayout.setVisibility(View.GONE);
                dataErrorLayout.setVisibility(View.GONE);
                break;
            case 1:
                loadingLayout.setVisibility(View.GONE);
                networkErrorLayout.setVisibility(View.GONE);
                dataErrorLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                loadingLayout.setVisibility(View.GONE);
                networkErrorLayout.setVisibility(View.VISIBLE);
                dataErrorLayout.setVisibility(View.GONE);
                break;
            case 3:
                loadingLayout.setVisibility(View.GONE);
                networkErrorLayout.setVisibility(View.GONE);
                dataErrorLayout.setVisibility(View.GONE);
                // Only state 3 touches the bottom bar; the other states leave it as it was.
                bottomBar.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Binds pull-to-refresh to onRefresh and gives the list a vertical layout manager; the adapter
     * is set later, when a cart response arrives.
     */
    private void setupViews() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.app_dft_theme_color, R.color.app_dft_theme_color,
                R.color.app_dft_theme_color, R.color.app_dft_theme_color);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cartList.setLayoutManager(layoutManager);
    }

    @AfterViews
    void initViews() {
        homeAsUpEnabled = false;
        setupViews();
    }

    /**
     * Fetches the full cart with tag 1. Success replaces cartItems and the adapter; failure shows
     * the network-error layout, which retries on tap.
     */
    private void loadCart() {
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("v2/order/", "GetShoppingCart"),
                this, 1).send();
    }

    /**
     * Lists every non-gift item with its current count, selected or not, and is used for
     * select-all; gifts add an empty string. Example: A (2, type 0), gift G and B (1, type 3) give
     * "A:2:0;B:1:3".
     */
    private String buildAllParams() {
        String params = "";
        for (int i = 0; i < cartItems.size(); i++) {
            CartListBean listBean = (CartListBean) cartItems.get(i);
            for (int j = 0; j < listBean.getCartList().size(); j++) {
                CartBean bean = listBean.getCartList().get(j);
                params += bean.isIsGift() ?
                        "" : bean.getGoodsSN() + ":" + bean.getCount() + ":" + bean.getActivityType() + ";";
            }
        }

        if (!StringUtils.isEmpty(params)) {
            int len = params.length();
            params = params.substring(0, len - 1);
        }


        return params;
    }

    /**
     * Returns true only when at least one unit is selected and no selected item is off sale or
     * sold out, showing a toast for the first problem found. Groups with an empty discount amount
     * are skipped, so their items count neither for the checks nor for the total. Counts are
     * parsed with Integer.valueOf, which throws NumberFormatException on a non-numeric count.
     */
    private boolean validateCheckout() {
        boolean isValid = true;
        //定义一个变量，判断是否有选中的商品
        int count = 0;
        if (cartItems == null || cartItems.isEmpty()) {
            CustomToast.show("购物车还没有商品,赶紧选购去吧", this);
            isValid = false;
        } else {
            for (int i = 0; i < cartItems.size(); i++) {
                CartListBean listBean = (CartListBean) cartItems.get(i);
                if (listBean != null && !StringUtils.isEmpty(listBean.getDiscountAmount())) {
                    for (int j = 0; j < listBean.getCartList().size(); j++) {
                        CartBean bean = listBean.getCartList().get(j);
                        // 赠品
                        if (bean.isIsGift()) {
                            // A gift is counted and stock-checked only when its operation flag is
                            // set. Example: stock 1 with count "2" stops checkout with a stock
                            // toast.
                            if (bean.isOperation()) {
                                //判断库存
                                if (bean.getStock() < Integer.valueOf(bean.getCount())) {
                                    CustomToast.show(bean.getGoodsName() + "库存不足",this);
                                    return false;
                                }
                                count = count + Integer.valueOf(bean.getCount());
                            }
                        } else {
                            if (bean.isSelected()) {
                                // An item counts as on sale only when its flag equals "1"; any
                                // other value, null included, blocks checkout.
                                if (!"1".equals(bean.getIsOnSale())) {
                                    CustomToast.show("已选中的商品中含有已下架的商品", this);
                                    return false;
                                } else if (bean.isIsNoStock()) {
                                    CustomToast.show("已选中的商品中含有已售完的商品", this);
                                    return false;
                                }
                                count = count + Integer.valueOf(listBean.getCartList().get(j).getCount());
                            }
                        }
                    }
                }
            }

            // Reached only when no check failed; zero selected units, as when every group was
            // skipped, still blocks checkout.
            if (count == 0) {
                CustomToast.show("未选中任何商品", this);
                isValid = false;
            }

        }
        return isValid;
    }

    /**
     * Removes null or itemless groups from cartItems itself, since beans refers to the same list,
     * and returns that list; callers assign the result back to cartItems.
     */
    private List<BaseBean> removeEmptyGroups() {
        List<BaseBean> beans = cartItems;
        // 倒序遍历，删除时不会跳过下一项
        for (int i = cartItems.size() - 1; i >= 0; i--) {
            CartListBean bean = (CartListBean) cartItems.get(i);
            if (bean == null || bean.getCartList().isEmpty()) {
                beans.remove(i);
            }
        }
        return beans;
    }


    /**
     * Removes unselected non-gift items from each group, then any group left with no items.
     * cartItems is changed in place because goods is the same list, and null or already empty
     * groups are passed over in the first pass. Example: [A selected, B unselected, gift G]
     * becomes [A, G], and a group holding only an unselected B is dropped. onResume reloads the
     * displayed cart from the server when the screen returns.
     */
    private List<BaseBean> removeUnselectedGoods() {
        List<BaseBean> goods = cartItems;
        for (int j = 0; j < cartItems.size(); j++) {
            CartListBean listBean = (CartListBean) cartItems.get(j);
            if (listBean == null || listBean.getCartList().isEmpty()) {
                continue;
            }
            // Removals are collected first and applied after the inner loop, so the loop's indices
            // stay valid while it runs.
            List<CartBean> removeGoods = new ArrayList<CartBean>();
            for (int k = 0; k < listBean.getCartList().size(); k++) {
                CartBean bean = listBean.getCartList().get(k);
                if (!bean.isIsGift() && !bean.isSelected()) {
                    removeGoods.add(bean);
                }
            }
            ((CartListBean) goods.get(j)).getCartList().removeAll(removeGoods);
        }
        List<CartListBean> removeCartList = new ArrayList<CartListBean>();

        for (int i = 0; i < goods.size(); i++) {
            CartListBean listBean = (CartListBean) goods.get(i);
            if (listBean.getCartList() == null
                    || listBean.getCartList().isEmpty()
                    || listBean.getCartList().size() == 0) {
                removeCartList.add(listBean);
            }
        }
        goods.removeAll(removeCartList);
        return goods;
    }

    /**
     * Handles a quantity change at a group/child index. It rebuilds goodsParams and sends it with
     * tag 4, so the list is redrawn from the server's reply instead of being edited locally.
     */
    public void onCartNumChanged(int group_position, int child_position, int count) {
        goodsParams = buildParamsWithCount(group_position, child_position, count);
        updateCart(4);
    }

    /**
     * Same flow as a quantity change, for checking or unchecking one item.
     */
    public void onItemSelectChanged(int group_position, int child_position, boolean checked) {
        goodsParams = buildParamsWithSelection(group_position, child_position, checked);
        updateCart(4);
    }

    /**
     * Same flow, for checking or unchecking every item of one group.
     */
    public void onGroupSelectChanged(int groupPosition, boolean checked) {
        goodsParams = buildParamsForGroup(groupPosition, checked);
        updateCart(4);
    }

    @Click({ R.id.btn_home, R.id.layout_network_error, R.id.checkout_button, R.id.button_select_all, R.id.checkbox_select_all })
    void handleClick(View view) {
        switch (view.getId()) {
            case R.id.layout_network_error:
                // Retrying after a network error shows the loading layout first; the tag-1
                // handlers replace it with the result.
                showStateLayout(0);
                loadCart();
                break;
            case R.id.btn_home:
                HomeActivity_.createIntentBuilder(this).start();
                finish();
                break;
            case R.id.checkout_button:
                // On failure validateCheckout has already shown the reason. On success, the list
                // passed to ComputeActivity_ is cartItems itself after trimming.
                if (validateCheckout()) {
                    //删除购物车中没有被选中的未赠品
                    List<BaseBean> beans = removeUnselectedGoods();
                    ComputeActivity_.intentBuilder(this).goods(beans).start();
                }
                break;
            case R.id.checkbox_select_all:
                // The box has already flipped itself; undo that so it reads as it did for the word.
                selectAllCheckBox.toggle();
            case R.id.button_select_all:
                // Nothing to toggle until a cart has loaded and an adapter exists.
                if (cartItems == null || cartItems.size() == 0 || cartAdapter == null) {
                    return;
                }
                // The box still shows its state from before this tap. Checked means everything was
                // selected, so empty params deselect all; unchecked sends every non-gift item so
                // that all are selected.
                if (selectAllCheckBox.isChecked()) {
                    goodsParams = "";
                    selectAllCheckBox.setChecked(false);
                    updateCart(4);
                } else {
                    goodsParams = buildAllParams();
                    updateCart(4);
                    selectAllCheckBox.setChecked(true);
                }
                // Runs on the current list before the server replies; the tag-4 response calls
                // updateSummary again with the new data.
                updateSummary();
                break;
        }
    }

    /**
     * Tag 1 is the cart load: it stops the pull-to-refresh spinner and shows the network-error
     * layout. Tags 2 and 4 only dismiss the dialog and show the message, leaving the current list
     * as it was.
     */
    @Override
    public void onError(String msg, int what) {
        switch (what) {
            case 1:
                refreshLayout.setRefreshing(false);
                CustomToast.show(msg, this);
                showStateLayout(2);
                break;
            case 2:
            case 4:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                CustomToast.show(msg, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(JSONObject response, int what) {
        // The spinner and dialog are cleared for every tag before the response is inspected.
        refreshLayout.setRefreshing(false);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        switch (what) {
            case 1:
                ResultListBean allBean = (ResultListBean) ResponseParser.parseByType(response, 115);
                // A retCode of "0" means success; any other code shows the server message and the
                // data-error layout.
                if ("0".equals(allBean.getRetCode())) {
                    checkoutButton.setEnabled(true);
                    // removeEmptyGroups works on the cartItems field, so the new list must be
                    // assigned before it is called.
                    cartItems = allBean.getListBean();
                    cartItems = removeEmptyGroups();
                    showStateLayout(3);
                    cartAdapter = new GoodsCartAdapter(cartItems, null, this);
                    cartList.setAdapter(cartAdapter);
                    emptyCartLayout.setVisibility(View.GONE);
                    // Set to checked first; updateSummary then unchecks it if any counted non-gift
                    // item is unselected.
                    selectAllCheckBox.setChecked(true);
                    updateSummary();
                    if (cartItems.size() > 0) {
                        emptyCartLayout.setVisibility(View.GONE);
                    } else {
                        emptyCartLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    CustomToast.show(allBean.getRetMessage(), this);
                    showStateLayout(1);
                }
                break;
            case 2:
                ResultSingleBean bean3 = (ResultSingleBean) ResponseParser.parseByType(response, 10);
                if ("0".equals(bean3.getRetCode())) {
                    CustomToast.show(bean3.getRetMessage(), this);
                    cartAdapter.notifyDataSetChanged();
                    updateSummary();
                } else {
                    CustomToast.show(bean3.getRetMessage(), this);
                }
                break;
            case 3:
                ResultSingleBean bean2 = (ResultSingleBean) ResponseParser.parseByType(response, 10);
                if ("0".equals(bean2.getRetCode())) {
                    CustomToast.show(bean2.getRetMessage(), this);
                    cartAdapter.notifyDataSetChanged();
                    updateSummary();
                } else {
                    CustomToast.show(bean2.getRetMessage(), this);
                }
                break;
            case 4:
                // A change response carries the whole updated cart, which replaces cartItems and
                // the adapter just as a load does. A non-"0" code keeps the current list and shows
                // nothing.
                ResultListBean bean = (ResultListBean) ResponseParser.parseByType(response, 115);
                if ("0".equals(bean.getRetCode())) {
                    cartItems = bean.getListBean();
                    cartItems = removeEmptyGroups();
                    cartAdapter = new GoodsCartAdapter(cartItems, null, this);
                    cartList.setAdapter(cartAdapter);
                    updateSummary();
                    if (cartItems == null || cartItems.size() == 0) {
                        emptyCartLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyCartLayout.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adds each group's sumAmount and discountAmount to the total and the discount. It counts
     * units of selected non-gift items and of gifts with the operation flag, and skips groups with
     * an empty discount amount entirely. The select-all box ends checked only if no counted
     * non-gift item is unselected. Example: sum "100", discount "10", selected A count 2,
     * unselected B count 1 and an operating gift count 1 give total 100, discount 10, 结算(3) and an
     * unchecked box. cartItems must be non-null.
     */
    public void updateSummary() {
        //合计
        double totalPrice = 0;
        //优惠
        double amount = 0;

        int count = 0;
        boolean select = true;
        for (int i = 0; i < cartItems.size(); i++) {
            CartListBean listBean = (CartListBean) cartItems.get(i);
            if (listBean != null && !StringUtils.isEmpty(listBean.getDiscountAmount())) {
                totalPrice = totalPrice + MoneyFormat.parseDoubleSafe(listBean.getSumAmount());
                amount = amount + MoneyFormat.parseDoubleSafe(listBean.getDiscountAmount());
                for (int j = 0; j < listBean.getCartList().size(); j++) {
                    CartBean bean = listBean.getCartList().get(j);
                    if (!bean.isIsGift()) {
                        if (bean.isSelected()) {
                            count += Integer.valueOf(bean.getCount());
                        } else {
                            selectAllCheckBox.setChecked(false);
                            select = false;
                        }
                    } else {
                        if (bean.isOperation()) {
                            count += Integer.valueOf(bean.getCount());
                        }
                    }
                }
            }
        }
        if (select) {
            selectAllCheckBox.setChecked(true);
        }
        // Each double is turned into a string, such as "10.0", before it is passed to formatPrice.
        discountText.setText("优惠：" + MoneyFormat.formatPrice(amount + ""));
        totalText.setText("合计：" + MoneyFormat.formatPrice(totalPrice + ""));
        checkoutButton.setText("结算(" + count + ")");
    }

    /**
     * Empty here; the subclass runs it through a background executor.
     */
    public void runInBackground() {
    }

    @Override
    public void onRefresh() {
        loadCart();
    }

    /**
     * Each return to this screen shows the refresh spinner and reloads the cart. Server data
     * therefore replaces any local changes, including the items trimmed at checkout.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshLayout.setRefreshing(true);
        loadCart();
    }
}

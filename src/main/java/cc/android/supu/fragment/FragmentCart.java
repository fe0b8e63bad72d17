/*
 * Shows the user's shopping cart and keeps it in step with the server: requestCartList fetches the
 * cart, and every reply that carries a cart replaces the shared cart field, rebuilds the
 * CartAdapter and redraws the footer through bindCartSummary. Selection changes, deletions and
 * gift or activity changes are sent as JSON built from the current cart, and they come back
 * through onSuccess or onError keyed by a request id. Selection changes must store their body in
 * cartJson before submitCartUpdate sends it. The checkout button opens a ComputeOrderWindow, which
 * can ask startImagePicker for up to two images; these are decoded off the main thread and handed
 * back to that window.
 */
package cc.android.supu.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.activity.HomeActivity;
import cc.android.supu.activity.ImageChooseActivity;
import cc.android.supu.adapter.CartAdapter;
import cc.android.supu.bean.ActBean;
import cc.android.supu.bean.CartBean;
import cc.android.supu.bean.CartGoodsBean;
import cc.android.supu.bean.CartListBean;
import cc.android.supu.bean.CartSuitBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.view.ActivityPopupWindow;
import cc.android.supu.view.ComputeOrderWindow;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.GiftPopupWindow;
import cc.android.supu.view.LoadingDialog;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.SupuHeaderView;

import com.afollestad.materialdialogs.MaterialDialog;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * AndroidAnnotations generates the subclass that inflates the layout and injects the views. As the
 * ApiCall callback, this fragment receives the replies to all four request ids declared below.
 */
@EFragment(R.layout.fragment_cart)
public class FragmentCart extends BaseFragment implements ApiCall.ResultCallback {
    /**
     * Request ids passed to each VolleyApiCall so that onSuccess and onError can tell the replies
     * apart. They must stay distinct because each reply is routed by a plain switch on the id.
     */
    private static final int REQUEST_CART_LIST = 0;
    private static final int REQUEST_UPDATE_CART = 1;
    private static final int REQUEST_DELETE_GOODS = 2;
    private static final int REQUEST_TOGGLE_GIFT = 3;

    @ViewById
    PtrFrameLayout refreshLayout;
    @ViewById(R.id.rv_cart)
    RecyclerView cartRecycler;
    @ViewById(R.id.rl_empty)
    RelativeLayout emptyLayout;
    @ViewById(R.id.tv_discount)
    TextView discountText;
    @ViewById
    TextView clearanceText;
    @ViewById(R.id.tv_total)
    TextView totalText;
    @ViewById(R.id.btn_compute)
    Button computeButton;
    @ViewById(R.id.cb_all)
    CheckBox selectAllCheckBox;

    @ViewById(R.id.loading)
    LoadingView loadingView;
    @ViewById(R.id.view_content)
    RelativeLayout contentLayout;

    @ViewById
    RelativeLayout bottomBar;
    @ViewById
    RelativeLayout titleLayout;
    @ViewById
    RelativeLayout rootLayout;
    @ViewById
    TextView titleText;
    @ViewById
    TextView shopNameText;
    @ViewById
    TextView subText;
    @ViewById
    TextView priceText;
    @ViewById
    TextView amountText;
    @ViewById
    ImageView emptyIcon;
    @ViewById
    Button submitButton;
    /**
     * Created in setupViews and kept so that every rebuilt adapter can be scrolled back to
     * scrollPosition and scrollOffset.
     */
    LinearLayoutManager layoutManager;

    /**
     * Replaced with a new CartAdapter after each successful cart reply rather than updated in
     * place. setup only calls notifyDataSetChanged on it so that rows redraw with the theme.
     */
    private CartAdapter adapter;

    /**
     * Latest cart returned by the server, null until the first successful reply. Every index-based
     * method reads groups, goods and suits from this object, so indices from the adapter must
     * refer to this snapshot.
     */
    CartBean cart;
    /**
     * Request body for the next updateShopTrolley call. It is set to an empty string when building
     * the JSON throws, and submitCartUpdate still sends it.
     */
    private String cartJson;
    /**
     * A single dialog shared by all four request kinds. Each handler dismisses it when its reply
     * arrives.
     */
    LoadingDialog loadingDialog;
    /**
     * Created in setupViews and then replaced on every checkout tap. Decoded images always go to
     * whichever instance is current at the moment decoding ends.
     */
    private ComputeOrderWindow photoDialog;
    LoadingDialog imageLoadingDialog;
    /**
     * Row index and pixel offset applied with scrollToPositionWithOffset after each non-empty
     * rebuild. They start at zero, are package-visible and are only read in this class.
     */
    int scrollOffset=0;
    int scrollPosition=0;
    /**
     * Decoded image and its Base64 text for picker result 100 (type 1). The next two fields hold
     * the same for result 101 (type 2).
     */
    private Bitmap photoBitmap;
    private String photoBase64;
    private Bitmap photo2Bitmap;
    private String photo2Base64;
    private String pendingPath;
    /**
     * Builds the helpers and listeners, then sets the loading view to state 0. refreshCart checks
     * for that state to decide whether the dialog is needed.
     */
    @AfterViews
    void initViews() {
        setupViews();
        loadingView.setLoadingState(0);
    }

    /**
     * The dialogs are created before anything can send a request, because every request path
     * dismisses or shows loadingDialog. The refresh handler, retry listener and scroll listener
     * each receive this fragment to call back into it.
     */
    private void setupViews() {
        imageLoadingDialog = new LoadingDialog(getActivity());
        photoDialog = new ComputeOrderWindow(getActivity());
        photoDialog.setCartFragment(this);
        loadingDialog = new LoadingDialog(getActivity());
        SupuHeaderView header = new SupuHeaderView(getActivity());
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setHeaderView(header);
        refreshLayout.setPtrHandler(new CartRefreshHandler(this));
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cartRecycler.setLayoutManager(layoutManager);
        loadingView.setOnErrorClickListener(new CartRetryListener(this));
        // Applies the current theme colours to the injected views. The adapter is still null here,
        // so no rows are redrawn.
        setup();
        cartRecycler.setOnScrollListener(new CartScrollListener(this));
    }

    /**
     * Sends a body-less request for the cart list. Its reply is handled under REQUEST_CART_LIST,
     * which rebuilds the whole list.
     */
    final void requestCartList() {
        VolleyApiCall request = new VolleyApiCall(ApiEndpoints.buildMobileUrl("Order/", "getShopTrolleyListByUsrId"), this, REQUEST_CART_LIST);
        request.send();
    }

    /**
     * The cart reloads on resume only while HomeActivity reports tab 3 as current.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // Any exception, such as a host that is not a HomeActivity, is swallowed, and then no
            // reload happens.
            if (((HomeActivity) getActivity()).getCurrentTab() == 3) {
                refreshCart();
            }
        } catch (Exception ignored) {
        }
    }

    public void refreshCart() {
        // While loadingView still holds the state 0 set in initViews, only the loading view is
        // shown. Once a reply has changed that state, reloads show loadingDialog instead.
        if (loadingView.getLoadingState()!=0){
            loadingDialog.show();
        }
        requestCartList();
    }
    /**
     * R.id.view_content is bound here but has no case in the switch, so tapping it does nothing.
     */
    @Click({R.id.rl_all, R.id.btn_compute, R.id.btn_back,R.id.view_content})
    void onCartClick(View view) {
        switch (view.getId()) {
            case R.id.rl_all:
                // Before the first successful reply there is no cart to build a body from, so the
                // tap is ignored.
                if (cart == null) return;
                try {
                    // Index -2 sets every goods and suit item to the opposite of the checkbox's
                    // current state. For example, a checked box sends false for all items. The
                    // reply then re-syncs the checkbox through bindCartSummary.
                    cartJson = buildCartJson(cart, -2, -1, -1, !selectAllCheckBox.isChecked());
                } catch (Exception e) {
                    cartJson = "";
                }
                submitCartUpdate();
                break;
            case R.id.btn_compute:
                // validateCheckout runs before the network check. It shows its own toast, so a
                // failed check returns silently here.
                if (cart == null || !validateCheckout()) return;
                if (ScreenUtils.isNetworkAvailable()) {
                    // A fresh window is created on each tap, so images set on an earlier window
                    // are not carried over.
                    photoDialog = new ComputeOrderWindow(getActivity());
                    photoDialog.setCartFragment(this);
                    photoDialog.show2(contentLayout);
                } else {
                    CustomToast.showToast(R.string.error_neterror, getActivity());
                }
                break;
            case R.id.btn_back:
                ((HomeActivity)getActivity()).selectTab(0);
                break;
        }
    }

    /**
     * Every branch first checks the parsed retCode. Only "0" lets the returned cart replace the
     * stored one; otherwise the message is toasted and the current cart and adapter stay as they
     * are.
     */
    @Override
    public void onSuccess(JSONObject json, int id) {
        // Ends the pull-to-refresh animation for every reply id, whether or not a pull started the
        // request.
        refreshLayout.refreshComplete();
        switch (id) {
            case REQUEST_CART_LIST:
                loadingDialog.dismiss();
                ResultSingleBean cartResult = (ResultSingleBean) ResponseParser.parseByType(json, 24);
                if (!cartResult.getRetCode().equals("0")) {
                    // A failed list load leaves the old cart on screen and only changes the
                    // loading view state and shows the toast.
                    this.loadingView.setLoadingState(2);
                    CustomToast.showToast(cartResult.getRetMessage(),getActivity());
                    break;
                }

                // The cart may be null here. CartAdapter and bindCartSummary both receive it as
                // is, and bindCartSummary has a separate zeroed layout for null.
                cart = (CartBean) cartResult.getRetObj();
                // The adapter and the summary are rebuilt before the empty check, so an empty list
                // reply also clears the rows and the count and total of the goods just ordered.
                adapter = new CartAdapter(cart, this);
                cartRecycler.setAdapter(adapter);
                bindCartSummary();
                if (cart == null || cart.getCartList()==null|| cart.getCartList().size() <= 0) {
                    this.loadingView.setLoadingState(4);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    this.loadingView.setLoadingState(4);
                    // Restores the position saved in scrollPosition and scrollOffset so the list
                    // does not jump to the top after a rebuild.
                    layoutManager.scrollToPositionWithOffset(scrollPosition,scrollOffset);
                }
                break;
            // Reply to submitCartUpdate, which covers select-all, group, goods and suit selection
            // and updateCart.
            case REQUEST_UPDATE_CART:
                loadingDialog.dismiss();
                ResultSingleBean cartRes = (ResultSingleBean) ResponseParser.parseByType(json, 24);
                if (!cartRes.getRetCode().equals("0")) {
                    CustomToast.showToast(cartRes.getRetMessage(),getActivity());
                    break;
                }
                cart = (CartBean) cartRes.getRetObj();
                // Both branches rebind the summary and replace the adapter. They differ only in
                // the empty view's visibility and in restoring the scroll position.
                if (cart == null || cart.getCartList()==null|| cart.getCartList().size() <= 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    bindCartSummary();
                    adapter = new CartAdapter(cart, this);
                    cartRecycler.setAdapter(adapter);
                } else {
                    bindCartSummary();
                    adapter = new CartAdapter(cart, this);
                    cartRecycler.setAdapter(adapter);
                    emptyLayout.setVisibility(View.GONE);
                    layoutManager.scrollToPositionWithOffset(scrollPosition,scrollOffset);
                }
                break;
            // Reply to both deleteGoods and deleteSuit, which share this id.
            case REQUEST_DELETE_GOODS:

                loadingDialog.dismiss();
                ResultSingleBean goodsResult = (ResultSingleBean) ResponseParser.parseByType(json, 24);
                if (!goodsResult.getRetCode().equals("0")) {
                    CustomToast.showToast(goodsResult.getRetMessage(),getActivity());
                    break;
                }

                cart = (CartBean) goodsResult.getRetObj();
                bindCartSummary();
                adapter = new CartAdapter(cart, this);
                cartRecycler.setAdapter(adapter);
                if (cart == null || cart.getCartList()==null|| cart.getCartList().size() <= 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    layoutManager.scrollToPositionWithOffset(scrollPosition,scrollOffset);
                }
                break;
            // Reply to toggleGift. toggleGift flipped the gift's flag in its ActBean before
            // sending, and on success that bean's cart is replaced by the returned one.
            case REQUEST_TOGGLE_GIFT:
                if (loadingDialog!=null){
                    loadingDialog.dismiss();
                }
                ResultSingleBean giftResult = (ResultSingleBean) ResponseParser.parseByType(json, 24);
                if (!giftResult.getRetCode().equals("0")) {
                    loadingDialog.dismiss();
                    CustomToast.showToast(giftResult.getRetMessage(),getActivity());
                    break;
                }
                cart = (CartBean) giftResult.getRetObj();
                if (cart == null || cart.getCartList()==null|| cart.getCartList().size() <= 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    bindCartSummary();
                    adapter = new CartAdapter(cart, this);
                    cartRecycler.setAdapter(adapter);
                } else {
                    bindCartSummary();
                    adapter = new CartAdapter(cart, this);
                    cartRecycler.setAdapter(adapter);
                    emptyLayout.setVisibility(View.GONE);
                    layoutManager.scrollToPositionWithOffset(scrollPosition,scrollOffset);
                }
                break;
            default:
                break;
        }
        // A second refreshComplete after the switch, so every id, including the default case, ends
        // with the header reset.
        refreshLayout.refreshComplete();
    }

    /**
     * The server error is toasted first. A failed list load changes the loading view state, and
     * the other three ids only dismiss the dialog, leaving the cart and adapter unchanged.
     */
    @Override
    public void onError(String error, int id) {
        CustomToast.showToast(error,getActivity());
        refreshLayout.refreshComplete();
        switch (id) {
            case REQUEST_CART_LIST:
                this.loadingView.setLoadingState(1);
                break;
            case REQUEST_UPDATE_CART:
                loadingDialog.dismiss();
                break;
            case REQUEST_DELETE_GOODS:
                loadingDialog.dismiss();
                break;
            case REQUEST_TOGGLE_GIFT:
                loadingDialog.dismiss();
                break;
        }
    }

    /**
     * Fills the footer from cart: clearance note, discount, total, the checkout count and the
     * select-all state. Checkout is disabled and bottomBar shown whenever checkSellerLimit reports
     * a crowded group. A null cart resets the footer to zeros, unchecks select-all and shows
     * bottomBar, and leaves the checkout button's enabled state as it was.
     */
    private void bindCartSummary() {
        if (cart != null) {
            // The amount string is parsed with parseDoubleSafe. Only a positive value adds the
            // formatted clearance amount to the note.
            if (MoneyFormat.parseDoubleSafe(cart.getClearanceAmount()) > 0) {
                clearanceText.setText("(包含行邮税" + MoneyFormat.formatPrice(cart.getClearanceAmount()) + ",不含运费)");
            } else {
                clearanceText.setText("(不含运费)");
            }
            discountText.setText("优惠：" + MoneyFormat.formatPrice(cart.getDiscountAmount()));
            totalText.setText(MoneyFormat.formatPrice(cart.getSumAmount()));
            computeButton.setText("结算(" + cart.getCount() + ")");
            // isAllSelected counts an empty or missing list as all selected, so the box is checked
            // for an empty cart.
            selectAllCheckBox.setChecked(isAllSelected());
            // When this returns true the checkout button can no longer be pressed, until a later
            // reply rebinds the summary with fewer selected items.
            if (checkSellerLimit()) {
                computeButton.setClickable(false);
                computeButton.setEnabled(false);
                bottomBar.setVisibility(View.VISIBLE);
            } else {
                computeButton.setClickable(true);
                computeButton.setEnabled(true);
                bottomBar.setVisibility(View.GONE);
            }

        } else {
            clearanceText.setText("");
            discountText.setText("优惠：" + MoneyFormat.formatPrice("0"));
            totalText.setText(MoneyFormat.formatPrice("0"));
            computeButton.setText("结算");
            selectAllCheckBox.setChecked(false);
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    // True when a seller group with code 2/3 over 1000 has more than one selected item.
    private boolean checkSellerLimit() {
        // Only groups whose seller code starts with "2" or "3" and whose parsed sum is above 1000
        // are counted. For example, a group with sum 1200, one selected goods of count 1 and one
        // selected suit with suitNum 1 reaches count 2 and returns true. A single selected goods
        // of count 2 triggers it as well.
        if (cart.getCartList()==null){
            return false;
        }
        for (CartListBean group : cart.getCartList()) {
            if (group.getSellerCode().startsWith("2") || group.getSellerCode().startsWith("3")) {
                int count = 0;
                if (MoneyFormat.parseDoubleSafe(group.getSumAmount()) > 1000) {
                    if (group.getGoodsList() != null) {
                        for (CartGoodsBean groups : group.getGoodsList()) {
                            if (groups.isSelected()) {
                                count += groups.getCount();
                            }
                        }
                    }
                    if (group.getSuitList() != null) {
                        for (CartSuitBean goodsBean : group.getSuitList()) {
                            // A suit counts as selected through the flag of its first item, and it
                            // adds its suitNum rather than the counts of its items.
                            if (goodsBean.getSuitGoods().get(0).isSelected()) {
                                count += goodsBean.getSuitNum();
                            }
                        }
                    }
                    if (count > 1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Index group with index2 and index3 both -1 sets every goods and suit in that group to value
     * and keeps the flags of all other groups.
     */
    public void setCartItemSelected(int group, boolean value) {
        try {
            cartJson = buildCartJson(cart, group, -1, -1, value);
        } catch (Exception e) {
            cartJson = "";
        }
        submitCartUpdate();
    }

    /**
     * index3 -2 leaves all suit flags unchanged, while index2 names the single goods in the group
     * that takes value.
     */
    public void setGoodsSelected(int group, int item, boolean value) {
        try {
            cartJson = buildCartJson(cart, group, item, -2, value);
        } catch (Exception e) {
            cartJson = "";
        }
        submitCartUpdate();
    }

    /**
     * index2 -2 leaves all goods flags unchanged, while index3 names the single suit whose items
     * take value.
     */
    public void setSuitSelected(int group, int item, boolean value) {
        try {
            cartJson = buildCartJson(cart, group, -2, item, value);
        } catch (Exception e) {
            cartJson = "";
        }
        submitCartUpdate();
    }

    /**
     * Dismissing before setMessage and show makes an already visible dialog show the new message.
     */
    public void deleteGoods(int group, int item) {
        loadingDialog.dismiss();
        loadingDialog.setMessage("删除购物车记录...");
        loadingDialog.show();
        // Sends only the trolley id of the goods at cart position [group][item], with an empty
        // second parameter. The reply returns the updated cart under REQUEST_DELETE_GOODS.
        VolleyApiCall apiCall = new VolleyApiCall(ApiEndpoints.buildMobileUrl("Order/", "delShopTrolleyByPK"), ApiEndpoints.idSellerParams(cart.getCartList().get(group).getGoodsList().get(item).getShopTrolleyId(), ""), this, REQUEST_DELETE_GOODS);
        apiCall.send();
    }

    public void deleteSuit(int group, int item) {
        loadingDialog.dismiss();
        loadingDialog.setMessage("删除购物车记录...");
        loadingDialog.show();
        // The body lists every item of the suit with del set to true. If building it fails, the
        // request goes out with an empty string.
        VolleyApiCall apiCall = new VolleyApiCall(ApiEndpoints.buildMobileUrl("Order/", "delSuit"), buildSuitDeleteJson(group, item), this, REQUEST_DELETE_GOODS);
        apiCall.send();
    }

    /**
     * The dismiss listener receives both this fragment and the popup, which lets it call back with
     * the popup's ActBean.
     */
    public void showActivityDialog(ActBean bean) {
        GiftPopupWindow dialog = new GiftPopupWindow(getActivity(), bean);
        dialog.setDismissListener(new CartShopPropClickListener(this, dialog));
        dialog.showAt(contentLayout);
    }

    /**
     * A selected gift can always be deselected. An unselected gift is selected only when
     * canSelectMoreGift allows it; otherwise nothing is sent. The flag is changed before
     * buildGiftJson, so the body carries the new state of every prop.
     */
    public void toggleGift(ActBean bean, int id) {
        if (bean.getPropList().get(id).isSelected()) {
            loadingDialog.setMessage("加载中...");
            loadingDialog.show();
            bean.getPropList().get(id).setSelected(false);
            VolleyApiCall apiCall = new VolleyApiCall(ApiEndpoints.buildMobileUrl("Order/", "updateShopTrolleyProp"), buildGiftJson(bean), this, REQUEST_TOGGLE_GIFT);
            apiCall.send();
        } else if (canSelectMoreGift(bean)) {
            loadingDialog.setMessage("加载中...");
            loadingDialog.show();
            bean.getPropList().get(id).setSelected(true);
            VolleyApiCall apiCall = new VolleyApiCall(ApiEndpoints.buildMobileUrl("Order/", "updateShopTrolleyProp"), buildGiftJson(bean), this, REQUEST_TOGGLE_GIFT);
            apiCall.send();
        }
    }

    /**
     * Counts the selected props and refuses, with a toast, only when that count equals
     * bean.getCount(). For example, with a limit of 2 and two selected, tapping a third returns
     * false.
     */
    private boolean canSelectMoreGift(ActBean bean) {
        int count = 0;
        for (int i = 0; i < bean.getPropList().size(); i++) {
            count += bean.getPropList().get(i).isSelected() ? 1 : 0;
        }
        if (count == bean.getCount()) {
            CustomToast.showToast("最多能够选中" + bean.getCount() + "个赠品",getActivity());
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds one entry per prop with the activity id, the goods id and the selected flag. result
     * is assigned only after the loop finishes, so any exception yields an empty string rather
     * than a partial array.
     */
    final String buildGiftJson(ActBean bean) {
        String result = "";
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < bean.getPropList().size(); i++) {
                JSONObject object = new JSONObject();
                object.put("actId", bean.getId());
                object.put("goodsId", bean.getPropList().get(i).getGoodsId());
                object.put("isSelected", bean.getPropList().get(i).isSelected());
                array.put(object);
            }
            ScreenUtils.log("supuy", array.toString());
            result = array.toString();
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Looks the goods up by its position in the current cart. showGoodsDialog takes the bean
     * directly, and each passes a different listener class to the popup.
     */
    public void showGoodsActivityDialog(int groupIndex, int goodsIndex) {
        CartGoodsBean goods = cart.getCartList().get(groupIndex).getGoodsList().get(goodsIndex);
        ActivityPopupWindow dialog = new ActivityPopupWindow(getActivity(), goods);
        dialog.setClickListener(new CartGoodsActStatusClickListener(this, dialog));
        dialog.showAtBottom(contentLayout);
    }
    public void showGoodsDialog(CartGoodsBean goods){
        ActivityPopupWindow dialog = new ActivityPopupWindow(getActivity(), goods);
        dialog.setClickListener(new CartGoodsActStatusRefreshClickListener(this, dialog));
        dialog.showAtBottom(contentLayout);
    }

    /**
     * Builds one entry per activity of the goods, repeating the goods id and pack fields in each.
     * It returns an empty string if anything throws.
     */
    String buildGoodsActivityJson(CartGoodsBean goods) {
        String result = "";
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < goods.getActivityList().size(); i++) {
                JSONObject object = new JSONObject();
                object.put("actId", goods.getActivityList().get(i).getId());
                object.put("goodsId", goods.getGoodsId());
                object.put("isSelected", goods.getActivityList().get(i).isSelected());
                object.put("mandatedPackId", goods.getMandatedPackId());
                object.put("mandatedPackType", goods.getMandatedPackType());

                array.put(object);
            }
            ScreenUtils.log("supuy", array.toString());
            result = array.toString();
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Emits one entry per item of the chosen suit, each with its quantity, trolley id and pack
     * fields. An index out of range is caught and yields an empty string.
     */
    private String buildSuitDeleteJson(int group, int suitIndex) {
        String result = "";
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < cart.getCartList().get(group).getSuitList().get(suitIndex).getSuitGoods().size(); i++) {
                JSONObject object = new JSONObject();
                object.put("del", true);
                object.put("goodsId", cart.getCartList().get(group).getSuitList().get(suitIndex).getSuitGoods().get(i).getGoodsId());
                object.put("goodsNum", cart.getCartList().get(group).getSuitList().get(suitIndex).getSuitGoods().get(i).getCount());
                object.put("id", cart.getCartList().get(group).getSuitList().get(suitIndex).getSuitGoods().get(i).getShopTrolleyId());
                object.put("mandatedPackId", cart.getCartList().get(group).getSuitList().get(suitIndex).getSuitGoods().get(i).getMandatedPackId());
                object.put("mandatedPackType", cart.getCartList().get(group).getSuitList().get(suitIndex).getSuitGoods().get(i).getMandatedPackType());
                array.put(object);
            }
            result = array.toString();
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Index -1 keeps every selection flag as it is in cartBean, so the body only reflects that
     * bean's quantities and flags.
     */
    public void updateCart(CartBean cartBean) {
        try {
            cartJson = buildCartJson(cartBean, -1, -1, -1, false);
        } catch (Exception ignored) {
            cartJson = "";
        }
        submitCartUpdate();
    }

    /**
     * Sends whatever is currently in cartJson. Callers must assign it first, since this method
     * does not build it.
     */
    private void submitCartUpdate() {
        loadingDialog.dismiss();
        loadingDialog.setMessage("修改购物车...");
        loadingDialog.show();
        VolleyApiCall apiCall = new VolleyApiCall(ApiEndpoints.buildMobileUrl("Order/", "updateShopTrolley"), cartJson, this, REQUEST_UPDATE_CART);
        apiCall.send();
    }

    /**
     * Starts from true and clears it on the first unselected goods, or on a suit whose first item
     * is unselected. A null or empty list therefore returns true.
     */
    private boolean isAllSelected() {
        boolean result = true;
        for (int i = 0; cart.getCartList() != null && i < cart.getCartList().size(); i++) {
            CartListBean cartItem = cart.getCartList().get(i);
            if (cartItem.getGoodsList() != null) {
                for (int j = 0; j < cartItem.getGoodsList().size(); j++) {
                    if (!cartItem.getGoodsList().get(j).isSelected()) {
                        result = false;
                    }
                }
            }
            if (cartItem.getSuitList() != null) {
                for (int j = 0; j < cartItem.getSuitList().size(); j++) {
                    if (!cartItem.getSuitList().get(j).getSuitGoods().get(0).isSelected()) {
                        result = false;
                    }
                }
            }
        }
        return result;
    }

    // index: group to change (-2 sets every item, -1 keeps all selections);
    // index2/index3: goods/suit position in that group (-1 applies to the whole group, -2 keeps that kind unchanged).
    public static String buildCartJson(CartBean cart, int index, int index2, int index3, boolean isSelected) throws Exception {
        JSONArray array = new JSONArray();
        for (int i = 0; i < cart.getCartList().size(); i++) {
            CartListBean cartItem = cart.getCartList().get(i);
            if (cartItem.getGoodsList() != null) {
                for (int j = 0; j < cartItem.getGoodsList().size(); j++) {
                    JSONObject object = new JSONObject();
                    object.put("goodsId", cartItem.getGoodsList().get(j).getGoodsId());
                    object.put("goodsNum", cartItem.getGoodsList().get(j).getCount());
                    object.put("id", cart.getCartList().get(i).getGoodsList().get(j).getShopTrolleyId());
                    // Goods entries carry only the id, quantity, flag and pack type. Suit entries
                    // below also carry the pack id, gift set, main-price flag and promotion
                    // fields.
                    if (index >= 0) {
                        if (index2 == -2) {
                            object.put("isSelected", cartItem.getGoodsList().get(j).isSelected());
                        } else if (index2 < 0) {
                            if (i == index) {
                                object.put("isSelected", isSelected);
                            } else {
                                object.put("isSelected", cartItem.getGoodsList().get(j).isSelected());
                            }
                        } else if (i == index && j == index2) {
                            object.put("isSelected", isSelected);
                        } else {
                            object.put("isSelected", cartItem.getGoodsList().get(j).isSelected());
                        }
                    } else if (index == -2) {
                        object.put("isSelected", isSelected);
                    } else {
                        object.put("isSelected", cartItem.getGoodsList().get(j).isSelected());
                    }
                    object.put("mandatedPackType", cartItem.getGoodsList().get(j).getMandatedPackType());
                    array.put(object);
                }
            }
            if (cartItem.getSuitList() != null) {
                for (int j = 0; j < cartItem.getSuitList().size(); j++) {
                    for (int k = 0; k < cartItem.getSuitList().get(j).getSuitGoods().size(); k++) {
                        JSONObject object = new JSONObject();
                        object.put("goodsId", cartItem.getSuitList().get(j).getSuitGoods().get(k).getGoodsId());
                        object.put("goodsNum", cartItem.getSuitList().get(j).getSuitGoods().get(k).getCount());
                        object.put("id", cartItem.getSuitList().get(j).getSuitGoods().get(k).getShopTrolleyId());
                        // Same rules as for goods, with index3 in place of index2. The flag is
                        // applied to every item k of the matching suit j.
                        if (index >= 0) {
                            if (index3 == -2) {
                                object.put("isSelected", cartItem.getSuitList().get(j).getSuitGoods().get(k).isSelected());
                            } else if (index3 < 0) {
                                if (i == index) {
                                    object.put("isSelected", isSelected);
                                } else {
                                    object.put("isSelected", cartItem.getSuitList().get(j).getSuitGoods().get(k).isSelected());
                                }
                            } else if (i == index && j == index3) {
                                object.put("isSelected", isSelected);
                            } else {
                                object.put("isSelected", cartItem.getSuitList().get(j).getSuitGoods().get(k).isSelected());
                            }
                        } else if (index == -2) {
                            object.put("isSelected", isSelected);
                        } else {
                            object.put("isSelected", cartItem.getSuitList().get(j).getSuitGoods().get(k).isSelected());
                        }
                        object.put("mandatedPackId", cartItem.getSuitList().get(j).getSuitGoods().get(k).getMandatedPackId());
                        object.put("giftSetId", cartItem.getSuitList().get(j).getSuitGoods().get(k).getGiftSetId());
                        object.put("isMainPrice", cartItem.getSuitList().get(j).getSuitGoods().get(k).isMainPrice());
                        object.put("mandatedPackType", cartItem.getSuitList().get(j).getSuitGoods().get(k).getMandatedPackType());
                        object.put("salesPromotion", cartItem.getSuitList().get(j).getSuitGoods().get(k).getSalesPromotion());
                        array.put(object);
                    }
                }
            }

        }
        // The server receives a single object whose shopTrolleyList holds the flat array.
        JSONObject result = new JSONObject();
        result.put("shopTrolleyList", array);
        ScreenUtils.log("supuy", result.toString());
        return result.toString();
    }

    /**
     * Checks only selected items and stops at the first failure with its own toast. A goods fails
     * when isOnSale is false or isNoStock is false; a suit fails when getIsOnSale or getIsNoStock
     * is not 1. If all items pass, the server's selected count must still be positive.
     */
    private boolean validateCheckout() {
        for (int i = 0; cart.getCartList() != null && i < cart.getCartList().size(); i++) {
            CartListBean cartItem = cart.getCartList().get(i);
            if (cartItem.getGoodsList() != null) {
                for (int j = 0; j < cartItem.getGoodsList().size(); j++) {
                    if (cartItem.getGoodsList().get(j).isSelected()) {
                        if (!cartItem.getGoodsList().get(j).isOnSale()) {
                            CustomToast.showToast(cartItem.getGoodsList().get(j).getGoodsName() + "已下架",getActivity());
                            return false;
                        }
                        if (!cartItem.getGoodsList().get(j).isNoStock()) {
                            CustomToast.showToast(cartItem.getGoodsList().get(j).getGoodsName() + "库存不足",getActivity());
                            return false;
                        }
                    }
                }
            }
            if (cartItem.getSuitList() != null) {
                for (int k = 0; k < cartItem.getSuitList().size(); k++) {
                    // As elsewhere, a suit counts as selected through its first item's flag.
                    if (cartItem.getSuitList().get(k).getSuitGoods().get(0).isSelected()) {
                        if (cartItem.getSuitList().get(k).getIsOnSale() != 1) {
                            CustomToast.showToast("购物车中存在缺货或已下架的商品",getActivity());
                            return false;
                        }
                        if (cartItem.getSuitList().get(k).getIsNoStock() != 1) {
                            CustomToast.showToast("购物车中存在缺货的商品",getActivity());
                            return false;
                        }
                    }
                }
            }
        }
        if (cart.getCount() <= 0) {
            CustomToast.showToast("请选择要结算的商品",getActivity());
            return false;
        } else {
            return true;
        }
    }

    /**
     * For each group with a positive clearance amount, adds up the selected goods counts and
     * selected suit numbers, and returns false as soon as one group exceeds 1. For example, two
     * selected goods of count 1 in such a group give false, while groups without clearance always
     * count 0.
     */
    private boolean isClearanceWithinLimit() {
        for (int i = 0; i < cart.getCartList().size(); i++) {
            CartListBean cartItem = cart.getCartList().get(i);
            int count = 0;
            if (MoneyFormat.parseDoubleSafe(cartItem.getClearanceAmount()) > 0) {
                if (cartItem.getGoodsList() != null) {
                    for (int j = 0; j < cartItem.getGoodsList().size(); j++) {
                        if (cartItem.getGoodsList().get(j).isSelected()) {
                            count += cartItem.getGoodsList().get(j).getCount();
                        }
                    }
                }
                if (cartItem.getSuitList() != null) {
                    for (int j = 0; j < cartItem.getSuitList().size(); j++) {
                        if (cartItem.getSuitList().get(j).getSuitGoods().get(0).isSelected()) {
                            count += cartItem.getSuitList().get(j).getSuitNum();
                        }
                    }
                }
            }
            if (count > 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reapplies every colour, background and icon for the current theme. The adapter is refreshed
     * too, so rows rebind with the same theme.
     */
    @Override
    public void setup() {
        loadingView.applyTheme();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // When isThemeSupported is true, the night resources are used for every view; otherwise
        // the normal ones are used.
        if (AppPrefs.getInstance().isThemeSupported()) {
            selectAllCheckBox.setButtonDrawable(R.drawable.checkbox_bg_night);
            contentLayout.setBackgroundColor(getThemeColor(R.color.allActivityBackground_night));
            titleLayout.setBackgroundResource(R.mipmap.bg_title_night);
            titleText.setTextColor(getThemeColor(R.color.textColor_default_night));
            rootLayout.setBackgroundColor(getThemeColor(R.color.allBackground_white_night));
            emptyIcon.setImageResource(R.mipmap.icon_cart_empty_night);
            shopNameText.setTextColor(getThemeColor(R.color.textColor_default_night));
            subText.setTextColor(getThemeColor(R.color.textColor_gray_night));
            totalText.setTextColor(getThemeColor(R.color.textColor_red_night));
            priceText.setTextColor(getThemeColor(R.color.textColor_red_night));
            discountText.setTextColor(getThemeColor(R.color.textColor_gray_night));
            emptyLayout.setBackgroundColor(getThemeColor(R.color.allActivityBackground_night));
            submitButton.setBackgroundResource(R.drawable.button_round_bg_night);
            selectAllCheckBox.setTextColor(getThemeColor(R.color.textColor_default_night));
            bottomBar.setBackgroundColor(getThemeColor(R.color.allBackground_white_night));
            amountText.setTextColor(getThemeColor(R.color.textColor_red_night));
        } else {
            selectAllCheckBox.setButtonDrawable(R.drawable.checkbox_bg);
            contentLayout.setBackgroundColor(getThemeColor(R.color.allActivityBackground_normal));
            titleLayout.setBackgroundResource(R.mipmap.bg_title_normal);
            titleText.setTextColor(getThemeColor(R.color.textColor_default));
            rootLayout.setBackgroundColor(getThemeColor(R.color.allBackground_white_normal));
            emptyIcon.setImageResource(R.mipmap.icon_cart_empty);
            shopNameText.setTextColor(getThemeColor(R.color.textColor_default));
            subText.setTextColor(getThemeColor(R.color.textColor_gray));
            totalText.setTextColor(getThemeColor(R.color.textColor_red));
            priceText.setTextColor(getThemeColor(R.color.textColor_red));
            discountText.setTextColor(getThemeColor(R.color.textColor_gray));
            emptyLayout.setBackgroundColor(getThemeColor(R.color.allActivityBackground_normal));
            submitButton.setBackgroundResource(R.drawable.button_round_bg);
            selectAllCheckBox.setTextColor(getThemeColor(R.color.textColor_default));
            bottomBar.setBackgroundColor(getThemeColor(R.color.allBackground_white_normal));
            amountText.setTextColor(getThemeColor(R.color.textColor_red));
        }
    }

    /**
     * Asks whether to continue to checkout despite the clearance note. The two theme variants
     * differ in colours and pass different callback classes, each given this fragment.
     */
    private void showClearanceDialog() {
        if (AppPrefs.getInstance().isThemeSupported()) {
            new MaterialDialog.Builder(getActivity())
                    .title("提示")
                    .titleColor(getResources().getColor(R.color.textColor_red_night))
                    .content("当前订单包含行邮税(拆单支付可减免行邮税),是否继续结算？")
                    .contentColor(getThemeColor(R.color.textColor_default_night))
                    .positiveText("继续")
                    .negativeText("取消")
                    .backgroundColor(getThemeColor(R.color.allBackground_white_night))
                    .positiveColorRes(R.color.textColor_red_night)
                    .negativeColorRes(R.color.textColor_red_night)
                    .callback(new CartComputeConfirmCallback(this))
                    .show();
        } else {
            new MaterialDialog.Builder(getActivity())
                    .title("提示")
                    .titleColor(getResources().getColor(R.color.textColor_red))
                    .content("当前订单包含行邮税(拆单支付可减免行邮税),是否继续结算？")
                    .positiveText("继续")
                    .negativeText("取消")
                    .positiveColorRes(R.color.textColor_red)
                    .negativeColorRes(R.color.textColor_red)
                    .callback(new CartComputeDialogCallback(this))
                    .show();
        }
    }

    /**
     * Request codes are id plus 100. onActivityResult handles only 100 and 101, so id 0 fills the
     * first image and id 1 the second.
     */
    public void startImagePicker(int id){
        Intent intent = new Intent(getActivity(), ImageChooseActivity.class);
        startActivityForResult(intent, id + 100);
        getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_activity_out);
    }
    /**
     * Only RESULT_OK is handled, and the returned intent must carry a "bitmapPath" extra. The
     * second array element, "1" or "2", is never read by LoadImageTask, which relies on the type
     * given to its constructor.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == getActivity().RESULT_OK) {
            String path = data.getStringExtra("bitmapPath");
            switch (requestCode) {
                case 100:
                    try {
                        new LoadImageTask(1).execute(new String[]{path, "1"});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 101:
                    try {
                        new LoadImageTask(2).execute(new String[]{path, "2"});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }


    /**
     * Raw AsyncTask: doInBackground decodes and encodes the image on a worker thread, and
     * onPostExecute hands the bitmap to the current photoDialog on the main thread. The decoded
     * results pass through the fragment fields rather than through the task's return value alone.
     */
    private class LoadImageTask extends AsyncTask {

        /**
         * 1 writes the photoBitmap and photoBase64 pair and shows it as the front image; any other
         * value uses the photo2 pair and the back image.
         */
        private int type;

        public LoadImageTask(int type) {
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled, so it stays until onImageLoaded dismisses it. That
            // happens on both success and failure.
            imageLoadingDialog.setCancelable(false);
            imageLoadingDialog.setCanceledOnTouchOutside(false);
            imageLoadingDialog.setMessage("正在获取图片...");
            imageLoadingDialog.show();
        }

        protected Bitmap decodeImage(String... params) {
            Bitmap bitmap = null;
            try {
                // The fields are written only when a bitmap was decoded, so a failed decode leaves
                // the previous image for that slot untouched.
                bitmap = ImageUtil.loadScaledBitmap(params[0]);
                if (type == 1) {
                    if (bitmap != null) {
                        photoBitmap = bitmap;
                        photoBase64 = ImageUtil.encodeBitmapToBase64(photoBitmap);
                    }
                } else {
                    if (bitmap != null) {
                        photo2Bitmap = bitmap;
                        photo2Base64 = ImageUtil.encodeBitmapToBase64(photo2Bitmap);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception during decoding or encoding results in null, which onImageLoaded
                // reports with a toast.
                bitmap = null;
            }
            return bitmap;
        }

        protected void onImageLoaded(Bitmap bitmap) {
            if (bitmap != null) {
                if (type == 1) {
                    // The window receives the Base64 text through setFrontLocalPath or
                    // setBackLocalPath, together with the bitmap for display.
                    photoDialog.setFrontLocalPath(photoBase64);
                    photoDialog.setFrontImage(photoBitmap);
                } else {
                    photoDialog.setBackLocalPath(photo2Base64);
                    photoDialog.setBackImage(photo2Bitmap);
                }
            } else {
                CustomToast.showToast("图片获取失败",getActivity());
            }
            imageLoadingDialog.dismiss();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // execute was given a String[], which becomes the varargs array itself, so the cast
            // back to String[] succeeds.
            return decodeImage((String[]) params);
        }

        /**
         * Runs on the main thread, so the window and the dialog are updated there.
         */
        @Override
        protected void onPostExecute(Object o) {
            onImageLoaded((Bitmap) o);
        }
    }

}

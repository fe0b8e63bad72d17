/*
 * Shows one goods item and lets the user change its spec, quantity, cart and favourite state.
 * initialize sends the first load, and every request goes through VolleyApiCall with this activity
 * as the callback. onSuccess and onError therefore tell the calls apart by request code, and they
 * update the shared goods field and the views. A successful goods load replaces goods and rebinds
 * the views through bindGoods, and picking a spec in the dialog loads another goods by id the same
 * way. Cart and favourite actions need a login: without one they start LoginActivity_ for a
 * result, and the onLoginResult methods resume the action once login has succeeded.
 */
package cc.android.supu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.GoodsActivityAdapter;
import cc.android.supu.adapter.GoodsImageAdapter;
import cc.android.supu.bean.AttributeBean;
import cc.android.supu.bean.AttributeValueBean;
import cc.android.supu.bean.GoodsBean;
import cc.android.supu.bean.ImageListBean;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.common.CustomToast;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.StringUtils;
import cc.android.supu.view.CustomScrollView;
import cc.android.supu.view.CycleIndicator;
import cc.android.supu.view.CycleViewPager;
import cc.android.supu.view.LoadingDialog;
import cc.android.supu.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品详情 (older page): loads one goods item by goods SN (Goods/code) or barcode (Goods/barcode);
 * the spec picks another goods of the series (Goods/id), the quantity goes to the cart
 * (Order/saveShopTrolley; buy now then opens the cart), and the favourite is added or removed
 * (Member/addGoodsFavouriteCollection, removeGoodsFavouriteCollection). Both ask for login first.
 */
@EActivity(R.layout.activity_goods_detail)
public class GoodsDetailActivity extends BaseActionBarActivity implements ApiCall.ResultCallback, DialogInterface.OnClickListener {

    /**
     * Request codes passed to each VolleyApiCall and handed back as the call argument of onSuccess
     * and onError; both favourite codes fall to the default branch there.
     */
    private static final int REQUEST_GOODS = 0;
    private static final int REQUEST_ADD_CART = 1;
    private static final int REQUEST_ADD_FAVORITE = 2;
    private static final int REQUEST_REMOVE_FAVORITE = 3;

    /**
     * Texts for the toasts, the sold-out label and the spec prompt; they are read here but not
     * assigned in this class.
     */
    String noStockMsg;
    String soldOutMsg;
    String selectAttrMsg;
    String notOnSaleMsg;

    /**
     * The item to load: initialize uses goodsSn when it is not blank, and barcode otherwise.
     */
    String goodsSn;
    String barcode;
    /**
     * Set by bindGoods when the goods status is 2; while it is true, addToCart only toasts, and
     * the stock label is swapped for the sold-out label.
     */
    boolean isSoldOut;

    LinearLayout contentLayout;
    TextView selectedAttrView;
    RelativeLayout noAttributesLayout;
    Button increaseButton;
    LinearLayout emptyLayout;
    TextView stockView;
    TextView activityNameView;
    TextView serviceView;
    TextView countView;
    EditText quantityEdit;
    CycleIndicator indicator;
    CycleViewPager imagePager;
    LinearLayout colorLayout;
    TextView expandIcon;
    Button decreaseButton;
    TextView nameView;
    RelativeLayout activityToggleLayout;
    RecyclerView colorRecycler;
    LinearLayout expLayout;
    TextView noStockView;
    TextView priceView;
    LinearLayout offlineLayout;
    TextView expView;
    TextView promoView;
    TextView saveMoneyView;
    TextView titleView;
    RelativeLayout headerLayout;
    WebView detailWebView;
    TextView salesView;
    TextView marketPriceView;
    LinearLayout activityLayout;
    MyListView activityListView;
    TextView labelView;
    TextView sloganView;
    CustomScrollView scrollView;
    TextView expDescView;
    Button addToCartButton;
    RelativeLayout stateLayout;
    LinearLayout attributesLayout;

    /**
     * The goods from the last successful load. It stays null until the first load succeeds, so
     * addToCart, favorite and selectAttribute return early on null, and the load handlers treat a
     * null goods as a failed first load.
     */
    GoodsBean goods;
    GoodsActivityAdapter activityAdapter;
    private LoadingDialog loadingDialog;
    /**
     * Flat list behind the spec dialog; its order matches the dialog items, so the chosen index
     * maps straight to a value.
     */
    private List<AttributeValueBean> attributeValues;
    /**
     * Stored by addToCart even when it stops for login, so onLoginResultAddToCart can repeat the
     * same action and onSuccess knows whether to open the cart.
     */
    private boolean buyNow;

    /**
     * Prepares the views and starts the first load; the state view stays visible until the
     * response or error arrives. Both branches use REQUEST_GOODS, so the same handler binds the
     * result.
     */
    void initialize() {
        setTitle("商品详情");
        loadingDialog = new LoadingDialog(this);
        // setFlags replaces all paint flags, so anti-aliasing is set together with the
        // strike-through of the market price.
        marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The quantity starts at 1; changeQuantity and buildCartJson both read it from this field.
        quantityEdit.setText("1");
        emptyLayout.setVisibility(View.GONE);
        stateLayout.setVisibility(View.VISIBLE);
        if (!StringUtils.isNullOrBlank(goodsSn)) {
            new VolleyApiCall(ApiEndpoints.buildMobileUrl("Goods/", "code"),
                    ApiEndpoints.goodsCodeParams(goodsSn), this, REQUEST_GOODS).send();
        } else {
            new VolleyApiCall(ApiEndpoints.buildMobileUrl("Goods/", "barcode"),
                    ApiEndpoints.barCodeParams(barcode), this, REQUEST_GOODS).send();
        }
    }

    /** Closes the page; the generated subclass runs it 400 ms later in the background. */
    @Background(delay = 400)
    void runInBackground() {
        finish();
    }

    /**
     * Copies the loaded goods into the views. It runs after every successful load, including a
     * spec switch, so each toggled view is set explicitly to visible or gone rather than only
     * shown.
     */
    private void bindGoods() {
        isSoldOut = goods.getStatus() == 2;
        ImageListBean imageList = new ImageListBean();
        imageList.setImages(goods.getGoodsImages());
        imagePager.setAdapter(new GoodsImageAdapter(getSupportFragmentManager(), imageList));
        indicator.setViewPager(imagePager);
        nameView.setText(goods.getGoodsName());
        sloganView.setText(goods.getGoodsSlogan());
        priceView.setText(MoneyFormat.formatPrice(goods.getMobilePrice()));
        marketPriceView.setText(MoneyFormat.formatPrice(goods.getMarketPrice()));
        // A running promotion with stock left shows its price, as the goods list and GoodDetailsActivity do.
        boolean onSale = goods.getPromotion() != null && goods.getPromotion().getPromotionStock() > 0;
        promoView.setVisibility(onSale ? View.VISIBLE : View.GONE);
        if (onSale) {
            promoView.setText(MoneyFormat.formatPrice(goods.getPromotion().getPromotionPrice()));
        }
        noStockView.setText(soldOutMsg);
        noStockView.setVisibility(isSoldOut ? View.VISIBLE : View.GONE);
        stockView.setVisibility(isSoldOut ? View.GONE : View.VISIBLE);
        // With no attributes the spec row is hidden and the plain layout is shown instead; the
        // spec label falls back to the prompt when the goods has no specification text.
        boolean hasAttributes = goods.getAttributes().size() > 0;
        attributesLayout.setVisibility(hasAttributes ? View.VISIBLE : View.GONE);
        noAttributesLayout.setVisibility(hasAttributes ? View.GONE : View.VISIBLE);
        selectedAttrView.setText(StringUtils.isNullOrBlank(goods.getSpecification()) ? selectAttrMsg : goods.getSpecification());
        // The first activity's topic names the collapsed row, and the adapter holds the whole list
        // that the item click listener indexes by position. With a null or empty list the row is
        // hidden and activityAdapter keeps its previous value.
        if (goods.getActivityList() != null && goods.getActivityList().size() > 0) {
            activityLayout.setVisibility(View.VISIBLE);
            activityNameView.setText(goods.getActivityList().get(0).getActTopic());
            activityAdapter = new GoodsActivityAdapter(this, goods);
            activityListView.setAdapter(activityAdapter);
        } else {
            activityLayout.setVisibility(View.GONE);
        }
        // The HTML note is loaded only when it is not blank, so a blank note leaves the earlier
        // content in place; text zoom is 150 with the large-text preference and 100 without it.
        if (!StringUtils.isNullOrBlank(goods.getNote())) {
            detailWebView.getSettings().setTextZoom(AppPrefs.getInstance().isBigTxtGoodsDetail() ? 150 : 100);
            detailWebView.loadDataWithBaseURL(null, goods.getNote(), "text/html", "utf-8", null);
        }
        // The favourite button's selected state mirrors goods.isInFavorites.
        findViewById(R.id.goods_favorite).setSelected(goods.isInFavorites());
    }

    /** The spec: every value of the goods' attributes; an out-of-stock one cannot be picked. */
    void selectAttribute() {
        if (goods == null || goods.getAttributes().size() == 0) {
            return;
        }
        // Values of all attributes are flattened in attribute order; for example, attributes with
        // 2 and 3 values give 5 dialog items, and item index 2 is the first value of the second
        // attribute.
        attributeValues = new ArrayList<AttributeValueBean>();
        for (AttributeBean attribute : goods.getAttributes()) {
            attributeValues.addAll(attribute.getValues());
        }
        String[] names = new String[attributeValues.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = attributeValues.get(i).getValueName();
        }
        new AlertDialog.Builder(this).setTitle(selectAttrMsg).setItems(names, this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes attributeValues, rebuilt on each selectAttribute. A value with goods
        // status 0 only toasts the no-stock message, a value of another goods loads that goods,
        // and picking the current goods does nothing.
        AttributeValueBean value = attributeValues.get(which);
        if (value.getGoodsStatus() == 0) {
            CustomToast.showToast(noStockMsg, this);
        } else if (!value.getGoodsId().equals(goods.getId())) {
            loadGoods(value.getGoodsId());
        }
    }

    /** Loads the page for a goods id (another spec, or the same goods again). */
    private void loadGoods(String goodsId) {
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Goods/", "id"),
                ApiEndpoints.goodsIdOnlyParams(goodsId), this, REQUEST_GOODS).send();
    }

    /**
     * Flips the activity list between visible and gone; both the activity name listener and the
     * activity row listener call it.
     */
    void toggleActivities() {
        activityListView.setVisibility(activityListView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void changeQuantity(int delta) {
        // A blank field resets the quantity to 1 without applying delta. Otherwise delta is added
        // and the result is clamped at 1, so from 1 a decrease stays 1, and from 3 a delta of +1
        // gives 4.
        int number = StringUtils.isNullOrBlank(quantityEdit.getText().toString()) ? 1
                : Integer.parseInt(quantityEdit.getText().toString()) + delta;
        quantityEdit.setText(String.valueOf(Math.max(1, number)));
    }

    void addToCart(boolean buyNow) {
        // buyNow is stored before any check so the login return can replay it. The checks then run
        // in order: no goods does nothing, sold out toasts, and no login opens LoginActivity_ with
        // request 100. Only after these does the loading dialog show and the cart request go out.
        this.buyNow = buyNow;
        if (goods == null) {
            return;
        }
        if (isSoldOut) {
            CustomToast.showToast(soldOutMsg, this);
            return;
        }
        if (!AppPrefs.getInstance().isLoggedIn()) {
            LoginActivity_.intent(this).startForResult(100);
            return;
        }
        loadingDialog.setMessage(getString(R.string.msg_goods_add_cart));
        loadingDialog.show();
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Order/", "saveShopTrolley"),
                buildCartJson(), this, REQUEST_ADD_CART).send();
    }

    /**
     * Builds the cart request body: a one-element JSON array describing this goods. The quantity
     * goes in as the field's raw text, not as a parsed number.
     */
    private String buildCartJson() {
        String jsonStr = "";
        try {
            JSONObject index = new JSONObject();
            index.put("goodsId", goods.getId());
            index.put("goodsNum", quantityEdit.getText().toString());
            index.put("id", goods.getGoodsCode());
            index.put("mandatedPackId", "");
            index.put("isMainPrice", false);
            index.put("mandatedPackType", "1");
            index.put("salesPromotion", "0");
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(index);
            jsonStr = jsonArray.toString();
        } catch (Exception ignored) {
        }
        return jsonStr;
    }

    /**
     * Same login gate as addToCart, but with request 101. The current isInFavorites chooses
     * removal or addition. Removal sends the id through goodsIdsOnlyParams and addition through
     * goodsIdOnlyParams.
     */
    void favorite() {
        if (goods == null) {
            return;
        }
        if (!AppPrefs.getInstance().isLoggedIn()) {
            LoginActivity_.intent(this).startForResult(101);
        } else if (goods.isInFavorites()) {
            loadingDialog.setMessage(getString(R.string.msg_goods_cancel_collection));
            loadingDialog.show();
            new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "removeGoodsFavouriteCollection"),
                    ApiEndpoints.goodsIdsOnlyParams(goods.getId()), this, REQUEST_REMOVE_FAVORITE).send();
        } else {
            loadingDialog.setMessage(getString(R.string.msg_goods_add_collection));
            loadingDialog.show();
            new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "addGoodsFavouriteCollection"),
                    ApiEndpoints.goodsIdOnlyParams(goods.getId()), this, REQUEST_ADD_FAVORITE).send();
        }
    }

    /** Back from login (request 100): the add to cart (or buy now) that waited on it goes on; the page loads again, so the favourite is the member's. */
    void onLoginResultAddToCart() {
        // Acts only when login succeeded. It resumes the waiting cart action with the stored
        // buyNow flag, then reloads the goods by id so the favourite state follows the logged-in
        // member.
        if (AppPrefs.getInstance().isLoggedIn()) {
            addToCart(buyNow);
            loadGoods(goods.getId());
        }
    }

    /** Back from login (request 101): the favourite that waited on it goes on. */
    void onLoginResultFavorite() {
        if (AppPrefs.getInstance().isLoggedIn()) {
            favorite();
        }
    }

    @Override
    public void onSuccess(JSONObject response, int call) {
        // Responses that arrive after the page began finishing are dropped, so no view or toast is
        // touched.
        if (isFinishing()) {
            return;
        }
        switch (call) {
            case REQUEST_GOODS: {
                stateLayout.setVisibility(View.GONE);
                ResultSingleBean result = (ResultSingleBean) ResponseParser.parseByType(response, 20);
                // A retCode of "0" with an object counts as success: goods is replaced and bound.
                // A failed reload while a goods is already shown is ignored. Only a failed first
                // load toasts notOnSaleMsg and closes the page through runInBackground.
                if ("0".equals(result.getRetCode()) && result.getRetObj() != null) {
                    goods = (GoodsBean) result.getRetObj();
                    bindGoods();
                } else if (goods == null) {
                    CustomToast.showToast(notOnSaleMsg, this);
                    runInBackground();
                }
                break;
            }
            case REQUEST_ADD_CART: {
                loadingDialog.dismiss();
                // The server's message is toasted on success and failure alike; only a success
                // with buyNow set opens HomeActivity_ on the cart.
                ResultBean result = ResponseParser.parseByType(response, 0);
                CustomToast.showToast(result.getRetMessage(), this);
                if ("0".equals(result.getRetCode()) && buyNow) {
                    HomeActivity_.createIntentBuilder(this).withFromCart(true).start();
                }
                break;
            }
            // Covers both favourite codes. On success the flag becomes true for
            // REQUEST_ADD_FAVORITE and false for REQUEST_REMOVE_FAVORITE, and the button's
            // selected state follows it.
            default: {
                loadingDialog.dismiss();
                ResultBean result = ResponseParser.parseByType(response, 0);
                CustomToast.showToast(result.getRetMessage(), this);
                if ("0".equals(result.getRetCode())) {
                    goods.setInFavorites(call == REQUEST_ADD_FAVORITE);
                    findViewById(R.id.goods_favorite).setSelected(goods.isInFavorites());
                }
                break;
            }
        }
    }

    @Override
    public void onError(String error, int call) {
        // A failed goods load hides the state view and shows the empty layout only if nothing was
        // loaded yet, so a failed spec switch keeps the current goods on screen. Any other failure
        // closes the loading dialog and toasts the error text.
        if (call == REQUEST_GOODS) {
            stateLayout.setVisibility(View.GONE);
            if (goods == null) {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            loadingDialog.dismiss();
            CustomToast.showToast(error, this);
        }
    }

}

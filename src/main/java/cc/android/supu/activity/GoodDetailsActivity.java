/*
 * Shows one goods item's detail page. initViews picks the lookup (id, then code, then barcode),
 * the REQUEST_GOODS response is parsed into goods, and bindGoods fills the banner, prices,
 * promotion, brand, country, dates, activities, suits, pack row and HTML note. Every network call
 * reports back to onSuccess or onError with one of the REQUEST_ constants, which decides how the
 * response is handled. The pack row, spec popup and buy-now popup share singlePackIndex and
 * singlePackId, which updateSinglePacks pushes into both the row and addCartPopup. Favourite and
 * cart actions require login and open LoginActivity_ first when the user is logged out.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.GoodDetailsCommentAdapter;
import cc.android.supu.adapter.GoodsActivityAdapter;
import cc.android.supu.adapter.GoodsImageAdapter;
import cc.android.supu.adapter.SingleAdapter;
import cc.android.supu.adapter.SuitHAdapter;
import cc.android.supu.bean.CommentBean;
import cc.android.supu.bean.GoodsActivityBean;
import cc.android.supu.bean.GoodsBean;
import cc.android.supu.bean.ImageListBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.PromotionBean;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.DateUtils;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.StringUtils;
import cc.android.supu.view.AddCartPopupWindow;
import cc.android.supu.view.CustomScrollView;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.CycleViewPager;
import cc.android.supu.view.ImmediateOrderPopup;
import cc.android.supu.view.LoadingDialog;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.MyListView;

import cn.iwgang.countdownview.CountdownView;

import com.facebook.drawee.view.SimpleDraweeView;
import cc.android.supu.view.CycleIndicator;
import com.supumall.view.TagCloudView;

import org.androidannotations.annotations.EActivity;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情: loads one goods item by id (Goods/id), goods code (Goods/code) or barcode
 * (Goods/barcode) and shows price, promotions, brand, country and the detail note. From here the
 * user picks spec and quantity and adds to the cart (Order/saveShopTrolley), adds or removes the
 * favourite (Member/addGoodsFavouriteCollection, Member/removeGoodsFavouriteCollection), and opens
 * comments and suits.
 */
@EActivity(R.layout.activity_good_details)
public class GoodDetailsActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    /**
     * Call ids passed to each VolleyApiCall and handed back to onSuccess and onError, which switch
     * on them to tell the five requests apart.
     */
    private static final int REQUEST_GOODS = 0;
    private static final int REQUEST_ADD_CART = 1;
    private static final int REQUEST_ADD_FAVORITE = 2;
    private static final int REQUEST_REMOVE_FAVORITE = 3;
    private static final int REQUEST_COMMENTS = 4;

    TextView noStockText;
    TextView productDateText;
    LinearLayout dateLayout;
    ImageView collectionImage;
    LoadingView loadingView;
    TextView priceText;
    LinearLayout commentLayout;
    TextView discountText;
    SimpleDraweeView countryLogo;
    TextView suitNumText;
    RelativeLayout container;
    Button addCartButton;
    LinearLayout activityView;
    CountdownView countdownView;
    TextView countryMoreText;
    LinearLayout promotionLayout;
    TagCloudView activityLabelCloud;
    MyListView commentListView;
    ImageView mobileImage;
    RecyclerView singleRecycler;
    TextView countryText;
    WebView detailWebView;
    TextView activityText;
    MyListView activityListView;
    TextView tzTitleText;
    TextView commentTitleText;
    TextView titleText;
    TextView brandNameText;
    TextView marketPriceText;
    ImageView bondedImage;
    LinearLayout activityLayout;
    TextView brandDesText;
    RecyclerView packageSaleRecycler;
    SimpleDraweeView brandLogo;
    CustomScrollView scrollView;
    TextView saveDateText;
    RelativeLayout bannerView;
    LinearLayout suitLayout;
    CycleIndicator guidanceIndicator;
    LinearLayout cartLayout;
    LinearLayout countryLayout;
    TextView attributeText;
    ImageView activityArrow;
    CycleViewPager bannerPager;
    TextView labelSuitText;
    /** Header, float layer and content sized by the scroll and layout listeners. */
    View headerImage;
    View floatLayout;
    View contentLayout;

    /**
     * goodsId, code and barcode are read by initViews to choose the first lookup. goodsId is later
     * overwritten with the loaded goods' own id.
     */
    String goodsId;
    String code;
    String barcode;
    String singlePackId;
    /** The goods code and barcode the page was opened with, for the retry listener. */
    String goodsSn;
    String shopId;

    /**
     * Null until the first successful REQUEST_GOODS. onClick, onSuccess and onError check it to
     * tell a first load from a reload.
     */
    GoodsBean goods;
    GoodsActivityAdapter activityAdapter;
    private AddCartPopupWindow addCartPopup;
    private ImmediateOrderPopup immediateOrderPopup;
    private LoadingDialog loadingDialog;
    /**
     * Index into goods.getSinglePackList() of the chosen pack, or -1 for none. It is kept in step
     * with singlePackId.
     */
    private int singlePackIndex = -1;

    void initViews() {
        setTitle("商品详情");
        // code and barcode are copied here, so loadSku and loadShop use goodsSn and shopId from
        // now on.
        goodsSn = code;
        shopId = barcode;
        loadingDialog = new LoadingDialog(this);
        addCartPopup = new AddCartPopupWindow(this);
        headerImage = bannerView;
        // Strike-through renders the market price as the crossed-out reference next to the selling
        // price.
        marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        detailWebView.getSettings().setJavaScriptEnabled(true);
        // 大字体 (settings) enlarges the goods' detail text
        detailWebView.getSettings().setTextZoom(AppPrefs.getInstance().isBigTxtGoodsDetail() ? 150 : 100);
        LinearLayoutManager singleLayoutManager = new LinearLayoutManager(this);
        singleLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        singleRecycler.setLayoutManager(singleLayoutManager);
        packageSaleRecycler.setLayoutManager(new LinearLayoutManager(this));
        scrollView.setOnScrollListener(new GoodDetailsScrollListener(this));
        activityListView.setOnItemClickListener(new GoodDetailsActivityClickListener(this));
        commentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                commentLayout.performClick(); // a listed comment opens the comments, as the heading does
            }
        });
        loadingView.setOnErrorClickListener(new GoodDetailsRetryListener(this));
        // State 0 shows until a response arrives. onSuccess then moves it to 4 or 2, and onError
        // to 1.
        loadingView.setLoadingState(0);
        // Lookup priority is id, then goods code, then barcode. If all three are blank, no request
        // is sent and the loading state stays at 0.
        if (!StringUtils.isNullOrBlank(goodsId)) {
            loadGoodsInfo();
        } else if (!StringUtils.isNullOrBlank(goodsSn)) {
            loadSku();
        } else if (!StringUtils.isNullOrBlank(shopId)) {
            loadShop();
        }
    }

    /** Another goods of the same series was picked in the spec popup. */
    public void loadGoods(String id) {
        // Replacing goodsId and reloading rebinds the whole page through bindGoods, including
        // comments, suits and packs.
        goodsId = id;
        loadGoodsInfo();
    }

    void loadGoodsInfo() {
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Goods/", "id"),
                ApiEndpoints.goodsIdOnlyParams(goodsId), this, REQUEST_GOODS).send();
    }

    void loadSku() {
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Goods/", "code"),
                ApiEndpoints.goodsCodeParams(goodsSn), this, REQUEST_GOODS).send();
    }

    void loadShop() {
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Goods/", "barcode"),
                ApiEndpoints.barCodeParams(shopId), this, REQUEST_GOODS).send();
    }

    private void bindGoods() {
        // goodsId is taken from the response, so a page opened by code or barcode uses the id for
        // comments, favourites, the cart and later reloads.
        goodsId = goods.getId();
        ImageListBean imageList = new ImageListBean();
        imageList.setImages(goods.getGoodsImages());
        bannerPager.setAdapter(new GoodsImageAdapter(getSupportFragmentManager(), imageList));
        guidanceIndicator.setViewPager(bannerPager);
        titleText.setText(goods.getGoodsName());
        // A running promotion with stock left shows its price, discount and countdown, as the goods list does.
        PromotionBean promotion = goods.getPromotion();
        // For example, a promotion stock of 3 makes onSale true. A stock of 0 or no promotion
        // falls back to the app price or the shop price.
        boolean onSale = promotion != null && promotion.getPromotionStock() > 0;
        // Otherwise an app price (mobilePrice) that differs from the shop price shows with its icon, as the goods lists show it.
        boolean mobile = !onSale && MoneyFormat.parseDoubleSafe(goods.getMobilePrice()) > 0
                && MoneyFormat.parseDoubleSafe(goods.getMobilePrice()) != MoneyFormat.parseDoubleSafe(goods.getSupuPrice());
        // The price is picked in order: promotion, app price, shop price. With no sale, a
        // mobilePrice of 49 and supuPrice of 59 gives 49 with the app icon, while 59 and 59 gives
        // 59 without it.
        String price = onSale ? promotion.getPromotionPrice() : mobile ? goods.getMobilePrice() : goods.getSupuPrice();
        priceText.setText(MoneyFormat.formatPrice(price));
        mobileImage.setVisibility(mobile ? View.VISIBLE : View.GONE);
        promotionLayout.setVisibility(onSale ? View.VISIBLE : View.GONE);
        discountText.setVisibility(onSale && MoneyFormat.parseDoubleSafe(goods.getMarketPrice()) > 0 ? View.VISIBLE : View.GONE);
        countdownView.setVisibility(onSale ? View.VISIBLE : View.GONE);
        if (onSale) {
            // The discount is price times 10 over market price, shown with one decimal: 59 against
            // a market price of 100 gives 5.9 followed by 折.
            discountText.setText(MoneyFormat.formatOneDecimal(MoneyFormat.parseDoubleSafe(price) * 10 / MoneyFormat.parseDoubleSafe(goods.getMarketPrice())) + "折");
            countdownView.start(promotion.getEndTime() - DateUtils.now());
        } else {
            // Stopping the countdown when there is no sale keeps a previous goods' countdown from
            // running on after a reload.
            countdownView.stop();
        }
        marketPriceText.setText(MoneyFormat.formatPrice(goods.getMarketPrice()));
        brandNameText.setText(goods.getBrandName());
        brandDesText.setText(goods.getBrandDesc());
        brandLogo.setImageURI(ImageUtil.getMediumImageUri(goods.getBrandLogo()));
        if (StringUtils.isNullOrBlank(goods.getCountryName())) {
            countryLayout.setVisibility(View.GONE);
        } else {
            countryLayout.setVisibility(View.VISIBLE);
            countryText.setText(goods.getCountryName());
            countryLogo.setImageURI(ImageUtil.getMediumImageUri(goods.getNationalPicture()));
        }
        // GoodsBean reads a blank date as "0"; the row shows only real dates.
        if ("0".equals(goods.getProductionDate()) && "0".equals(goods.getValidityDay())) {
            dateLayout.setVisibility(View.GONE);
        } else {
            dateLayout.setVisibility(View.VISIBLE);
            productDateText.setText("0".equals(goods.getProductionDate()) ? "" : goods.getProductionDate());
            saveDateText.setText("0".equals(goods.getValidityDay()) ? "" : goods.getValidityDay());
        }
        // noStockText is shown only for status 2.
        noStockText.setVisibility(goods.getStatus() == 2 ? View.VISIBLE : View.GONE);
        // Bonded goods (sourceType 1) carry the bonded label, as the goods lists show it.
        bondedImage.setVisibility("1".equals(goods.getSourceType()) ? View.VISIBLE : View.GONE);
        // The label image follows the theme preference, independent of whether the label is
        // visible.
        bondedImage.setBackgroundResource(AppPrefs.getInstance().isThemeSupported() ? R.mipmap.icon_bonded_label_night : R.mipmap.icon_bonded_label);
        commentTitleText.setText("商品评价(" + goods.getCommentCount() + ")");
        // The first comments (a page of two, goodsIdFirstPageParams) show under the title, as the comment screens load them.
        new VolleyApiCall(ApiEndpoints.buildMobileUrlFromParts("Goods/", "comment", "getList"),
                ApiEndpoints.goodsIdFirstPageParams(goodsId), this, REQUEST_COMMENTS).send();
        // A missing or empty activity list hides the whole activity row.
        if (goods.getActivityList() != null && goods.getActivityList().size() > 0) {
            activityLayout.setVisibility(View.VISIBLE);
            // The first activity shows in the row itself (the list holds the others), each activity's label in the cloud.
            activityText.setText(goods.getActivityList().get(0).getActTopic());
            List<String> labels = new ArrayList<String>();
            for (GoodsActivityBean act : goods.getActivityList()) {
                labels.add(StringUtils.isNullOrBlank(act.getActIcon()) ? "活动" : act.getActIcon());
            }
            activityLabelCloud.setTags(labels);
            activityAdapter = new GoodsActivityAdapter(this, goods);
            activityListView.setAdapter(activityAdapter);
        } else {
            activityLayout.setVisibility(View.GONE);
        }
        // The suit row shows only when both levels are non-null and the list is not empty. Its
        // size, for example 3, is written to suitNumText.
        if (goods.getGoodsRecAndPackMandatedDetail() != null
                && goods.getGoodsRecAndPackMandatedDetail().getPackageMandatedDetailList() != null
                && goods.getGoodsRecAndPackMandatedDetail().getPackageMandatedDetailList().size() > 0) {
            suitLayout.setVisibility(View.VISIBLE);
            suitNumText.setText(String.valueOf(goods.getGoodsRecAndPackMandatedDetail().getPackageMandatedDetailList().size()));
            // The goods' suits, each with its goods, as the suit list shows them.
            packageSaleRecycler.setVisibility(View.VISIBLE);
            packageSaleRecycler.setAdapter(new SuitHAdapter(goods.getGoodsRecAndPackMandatedDetail().getPackageMandatedDetailList(), this));
        } else {
            suitLayout.setVisibility(View.GONE);
            packageSaleRecycler.setVisibility(View.GONE);
        }
        // A blank note leaves the WebView showing whatever it showed before.
        if (!StringUtils.isNullOrBlank(goods.getNote())) {
            detailWebView.loadDataWithBaseURL(null, goods.getNote(), "text/html", "utf-8", null);
        }
        updateCollectionState();
        // The popup receives this goods before the pack loop, so selectSinglePack in
        // updateSinglePacks applies to the right pack list.
        addCartPopup.setGoods(goods);
        // The pack opened with (singlePackId) or chosen before a reload stays chosen when this goods has it.
        singlePackIndex = -1;
        // If several packs share the id, the last match wins. A null singlePackId matches none and
        // leaves the index at -1.
        for (int i = 0; i < goods.getSinglePackList().size(); i++) {
            if (goods.getSinglePackList().get(i).getId().equals(singlePackId)) {
                singlePackIndex = i;
            }
        }
        updateSinglePacks();
        addCartPopup.setName(goods.getGoodsName());
        addCartPopup.setPrice(MoneyFormat.formatPrice(price));
        addCartPopup.setGoodsImage(goods.getDefaultGoodsImagePath());
        attributeText.setText(goods.getSpecification());
    }

    private void updateCollectionState() {
        // The selected state mirrors isInFavorites. With no goods loaded, it is unselected.
        collectionImage.setSelected(goods != null && goods.isInFavorites());
    }

    public void onClick(View view) {
        // One handler serves the detail page's click listeners. The view id picks the action, and
        // unknown ids do nothing.
        switch (view.getId()) {
            case R.id.ll_activity_title:
            case R.id.ll_promotion:
                // The activity title row and the promotion row both toggle the activity list
                // between shown and hidden.
                activityListView.setVisibility(activityListView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.ll_suit:
                if (goods != null && goods.getGoodsRecAndPackMandatedDetail() != null) {
                    SuitListActivity_.builder(this).suitBeans(goods.getGoodsRecAndPackMandatedDetail().getPackageMandatedDetailList()).start();
                }
                break;
            case R.id.ll_attribute:
            case R.id.btn_add_cart:
                if (goods != null) {
                    addCartPopup.show(view);
                }
                break;
            case R.id.rl_collection:
                // There is nothing to favourite before goods has loaded.
                if (goods == null) {
                    break;
                }
                if (!AppPrefs.getInstance().isLoggedIn()) {
                    // When the user is not logged in, login is opened with request code 100 and no
                    // favourite call is sent.
                    LoginActivity_.intent(this).startForResult(100);
                } else if (goods.isInFavorites()) {
                    // The current favourite flag decides the call: a favourite is removed by
                    // goodsIds, otherwise it is added by goodsId. onSuccess updates the flag only
                    // when the server accepts.
                    loadingDialog.setMessage(getString(R.string.msg_goods_cancel_collection));
                    loadingDialog.show();
                    new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "removeGoodsFavouriteCollection"),
                            ApiEndpoints.goodsIdsOnlyParams(goodsId), this, REQUEST_REMOVE_FAVORITE).send();
                } else {
                    loadingDialog.setMessage(getString(R.string.msg_goods_add_collection));
                    loadingDialog.show();
                    new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "addGoodsFavouriteCollection"),
                            ApiEndpoints.goodsIdOnlyParams(goodsId), this, REQUEST_ADD_FAVORITE).send();
                }
                break;
            case R.id.ll_comment:
                GoodsCommentActivity_.intent(this).goodsId(goodsId).start();
                break;
            case R.id.rl_cart:
                HomeActivity_.createIntentBuilder(this).withFromCart(true).start();
                break;
            default:
                break;
        }
    }

    /** The page's pack row lists the goods' packs, as the spec popup does, the chosen one marked. */
    private void updateSinglePacks() {
        // The row is hidden when the goods has no packs. Each call rebuilds the adapter and
        // resyncs the popup's selection and button from singlePackIndex.
        singleRecycler.setVisibility(goods.getSinglePackList().size() > 0 ? View.VISIBLE : View.GONE);
        SingleAdapter singleAdapter = new SingleAdapter(goods.getSinglePackList(), singlePackIndex, this);
        singleAdapter.setListener(new GoodDetailsItemClickListener(this));
        singleRecycler.setAdapter(singleAdapter);
        addCartPopup.selectSinglePack(singlePackIndex);
        addCartPopup.updateButtonState();
    }

    /** A pack of the single-pack row was tapped: open the spec popup with it selected. */
    void selectItem(int position) {
        // Unlike onSinglePackSelected, tapping the chosen pack here keeps it chosen, then opens
        // the popup anchored on the add-cart button.
        singlePackIndex = position;
        singlePackId = goods.getSinglePackList().get(position).getId();
        updateSinglePacks();
        addCartPopup.show(addCartButton);
    }

    /** A pack was tapped in the spec popup: tapping the chosen one again drops it. */
    public void onSinglePackSelected(int position) {
        // For example, with pack 2 chosen, tapping 2 clears the index to -1 and the id to empty,
        // while tapping 1 chooses pack 1 and its id.
        singlePackIndex = position == singlePackIndex ? -1 : position;
        singlePackId = singlePackIndex == -1 ? "" : goods.getSinglePackList().get(position).getId();
        updateSinglePacks();
    }

    public void onNumberChanged() {
        addCartPopup.updateButtonState();
    }

    public void addToCart() {
        // Without login, neither the cart nor the buy-now flow starts, and login opens with
        // request code 100.
        if (!AppPrefs.getInstance().isLoggedIn()) {
            LoginActivity_.intent(this).startForResult(100);
            return;
        }
        // Direct purchase is decided by the chosen pack, or by the goods itself when no pack is
        // chosen. Such items skip the cart and open the buy-now popup instead.
        if (singlePackIndex == -1 ? goods.isBuyDirect() : goods.getSinglePackList().get(singlePackIndex).isBuyDirect()) {
            addCartPopup.dismiss();
            immediateOrderPopup = new ImmediateOrderPopup(this);
            // The buy-now popup receives the goods, the pack index and the quantity. A blank
            // quantity counts as 1.
            immediateOrderPopup.setGoods(goods, singlePackIndex,
                    StringUtils.isNullOrBlank(addCartPopup.getNumber()) ? 1 : Integer.parseInt(addCartPopup.getNumber()));
            immediateOrderPopup.showAt(addCartButton);
            return;
        }
        loadingDialog.setMessage(getString(R.string.msg_goods_add_cart));
        loadingDialog.show();
        // Otherwise the cart line is posted, and the spec popup closes only when the server
        // returns retCode 0.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Order/", "saveShopTrolley"),
                buildCartJson(), this, REQUEST_ADD_CART).send();
    }

    private String buildCartJson() {
        // Builds a one-item JSON array: goodsId, the popup's quantity, the goods code as id, and
        // singlePackId or an empty string. If any step throws, the empty string is returned.
        String jsonStr = "";
        try {
            JSONObject index = new JSONObject();
            index.put("goodsId", goodsId);
            index.put("goodsNum", addCartPopup.getNumber());
            index.put("id", goods.getGoodsCode());
            index.put("mandatedPackId", singlePackId == null ? "" : singlePackId);
            // The last three fields are the same for every add made from this page.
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

    /** Front (0) or back (1) ID-card photo for the buy-now popup, taken in ImageChooseActivity. */
    public void selectIdCardImage(int side) {
        // The request code is 200 plus side, so the front photo gives 200 and the back gives 201,
        // matched in onActivityResult.
        startActivityForResult(new Intent(this, ImageChooseActivity.class), 200 + side);
    }

    /** The ID-card photo chosen for the buy-now popup (200 front, 201 back), handed to it as the cart's window gets it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is ignored unless the chooser returned RESULT_OK and a buy-now popup exists
        // to receive it.
        if ((requestCode == 200 || requestCode == 201) && resultCode == RESULT_OK && immediateOrderPopup != null) {
            // The chooser returns a file path under bitmapPath. A bitmap that fails to load is
            // dropped without a message.
            Bitmap bitmap = ImageUtil.loadScaledBitmap(data.getStringExtra("bitmapPath"));
            if (bitmap == null) {
                return;
            }
            if (requestCode == 200) {
                // The popup gets both the base64 text and the bitmap for the side that was chosen.
                immediateOrderPopup.setPositiveImagePath(ImageUtil.encodeBitmapToBase64(bitmap));
                immediateOrderPopup.setPositiveBitmap(bitmap);
            } else {
                immediateOrderPopup.setNegativeImagePath(ImageUtil.encodeBitmapToBase64(bitmap));
                immediateOrderPopup.setNegativeBitmap(bitmap);
            }
        }
    }

    /** Back from login (request 100): reload, so the favourite state is the user's. */
    void handleActivityResult() {
        // Only a logged-in return reloads, which refreshes the favourite flag. A cancelled login
        // leaves the page as it is.
        if (AppPrefs.getInstance().isLoggedIn()) {
            loadGoodsInfo();
        }
    }

    @Override
    public void onSuccess(JSONObject response, int call) {
        // Responses that arrive while the screen is finishing are dropped, so the views of a
        // closing activity are never touched.
        if (isFinishing()) {
            return;
        }
        switch (call) {
            case REQUEST_GOODS: {
                // Parser type 20 gives a single-object result whose retObj is cast to GoodsBean.
                ResultSingleBean result = (ResultSingleBean) ResponseParser.parseByType(response, 20);
                // If a lookup fails while goods is already shown (a reload), the old page stays.
                // Only a first load switches to state 2.
                if ("0".equals(result.getRetCode()) && result.getRetObj() != null) {
                    goods = (GoodsBean) result.getRetObj();
                    loadingView.setLoadingState(4);
                    bindGoods();
                } else if (goods == null) {
                    loadingView.setLoadingState(2);
                }
                break;
            }
            case REQUEST_ADD_CART: {
                loadingDialog.dismiss();
                ResultBean result = ResponseParser.parseByType(response, 0);
                CustomToast.showToast(result.getRetMessage(), this);
                if ("0".equals(result.getRetCode())) {
                    addCartPopup.dismiss();
                }
                break;
            }
            case REQUEST_ADD_FAVORITE:
            case REQUEST_REMOVE_FAVORITE: {
                loadingDialog.dismiss();
                ResultBean result = ResponseParser.parseByType(response, 0);
                CustomToast.showToast(result.getRetMessage(), this);
                if ("0".equals(result.getRetCode())) {
                    // The flag follows whichever call succeeded: an add sets it to true, a remove
                    // sets it to false.
                    goods.setInFavorites(call == REQUEST_ADD_FAVORITE);
                    updateCollectionState();
                }
                break;
            }
            case REQUEST_COMMENTS: {
                // Parser type 21 gives a page of comments for the list under the title. A failed
                // retCode leaves the list as it was.
                ResultSingleBean result = (ResultSingleBean) ResponseParser.parseByType(response, 21);
                if ("0".equals(result.getRetCode())) {
                    commentListView.setAdapter(new GoodDetailsCommentAdapter((PagerBean<CommentBean>) result.getRetObj()));
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onError(String error, int call) {
        // A goods-load error shows state 1 only when nothing is on screen yet. Any other failed
        // call closes the loading dialog and toasts the error text.
        if (call == REQUEST_GOODS) {
            if (goods == null) {
                loadingView.setLoadingState(1);
            }
        } else {
            loadingDialog.dismiss();
            CustomToast.showToast(error, this);
        }
    }

}

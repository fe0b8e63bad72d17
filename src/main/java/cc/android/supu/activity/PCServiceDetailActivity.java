/*
 * Shows a service offer with its store, tags, prices and three tabs, and lets the user buy,
 * favourite, share or call the store. Every request goes to the single onSuccess/onError pair and
 * carries an id from 0 to 4 that selects the branch. Loading runs as a chain: a successful detail
 * (0) picks the first store and asks for its description (1). A description list with entries then
 * triggers the store images (2). Share data (4) loads alongside the detail, while favouriting (3)
 * runs only from the menu. Fields filled by these responses stay null until their request
 * succeeds, and the click and menu handlers check several of them first.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.adapter.ImageAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.GoodsImageBean;
import cc.android.supu.bean.ImageListBean;
import cc.android.supu.bean.PCImageBean;
import cc.android.supu.bean.PCServiceDesBean;
import cc.android.supu.bean.PCServiceDetailBean;
import cc.android.supu.bean.PCServiceShareBean;
import cc.android.supu.bean.PCStoreBaseBean;
import cc.android.supu.bean.PCStoreBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.MyGridView;
import cc.android.supu.view.LoadingDialog;
import cc.android.supu.view.ShareDialog;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_pc_service_detail)
public class PCServiceDetailActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    /**
     * Service id read from the launching intent; the detail, favourite and share requests all send
     * it.
     */
    @Extra
    String serviceId;

    @ViewById
    SimpleDraweeView coverImage, storeImage;

    @ViewById
    TextView titleText, giftTag, refundAnytimeTag, refundExpiredTag, brandText, storeNameText, attentionText, forCrowdText,
            distanceText,peopleText, addressText, validityText, appointmentText, businessTimeText, pointsText, marketPriceText, payTypeText, cashText;

    @ViewById
    RelativeLayout addressLayout, serviceLayout, phoneLayout;

    @ViewById
    LinearLayout envLayout, serviceInfoLayout, descContentLayout,  tagsLayout;

    @ViewById
    MyGridView imageGrid;

    @ViewById
    TextView serviceTab, envTab, descTab, contentText;

    @ViewById
    LinearLayout detailLayout;

    @ViewById
    LoadingView loadingView;

    /**
     * Shown only while a favourite request runs. It is dismissed when that request succeeds and
     * when any request fails.
     */
    private LoadingDialog loadingDialog;

    /**
     * Null until request 0 succeeds; buying, favouriting and sharing all check it first.
     */
    private PCServiceDetailBean detail;

    /**
     * Set by request 1. The address click needs it, and buying passes its store or null.
     */
    private PCStoreBaseBean storeBase;

    private PCServiceDesBean serviceDesc;

    /**
     * store is the first entry of the detail's store list; storeDesc is the first entry of the
     * store-base description list.
     */
    private PCStoreBean store, storeDesc;

    /**
     * Set by request 2. The grid's click listener reads it to build the image viewer list.
     */
    private List<BaseBean> images;

    private ImageAdapter imageAdapter;

    private ShareDialog shareHelper;

    private List<BaseBean> shareList;

    /**
     * First entry of the share list. It stays null when that list is empty or the request fails,
     * and the share menu then does nothing.
     */
    private PCServiceShareBean share;

    @AfterViews
    void initViews() {
        // Listeners and dialogs are set up before any request is sent, because onError dismisses
        // loadingDialog for every request id.
        initListeners();
        loadServiceDetail();
        loadServiceShare();
    }

    private void initListeners() {
        shareHelper = new ShareDialog(getContext());
        loadingDialog = new LoadingDialog(getContext());

        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every PCImageBean path is copied into a GoodsImageBean so the whole store
                // gallery opens in the image viewer at the tapped position. The cast assumes every
                // entry of images is a PCImageBean.
                ImageListBean imageList = new ImageListBean();
                List<GoodsImageBean> images = new ArrayList<GoodsImageBean>();

                for (int i = 0; i < PCServiceDetailActivity.this.images.size(); i++) {
                    GoodsImageBean image = new GoodsImageBean();
                    image.setImageName(((PCImageBean) PCServiceDetailActivity.this.images.get(i)).getImagePath());
                    images.add(image);
                }

                imageList.setImages(images);
                ImageDetailsActivity_.intent(getContext()).imageList(imageList).position(position).start();
            }
        });

        // Retry sends only the detail and share requests; the store requests follow again from a
        // successful detail.
        loadingView.setOnErrorClickListener(new LoadingView.OnErrorClickListener() {
            @Override
            public void onErrorClick() {
                loadServiceDetail();
                loadServiceShare();
            }
        });
    }

    /*
    * get detail interface
     */
    private void loadServiceDetail() {
        // The stored latitude and longitude are sent along with the service id.
        new VolleyApiCall(ApiEndpoints.buildOtoUrl("ye/service/", "getServiceDetail"), ApiEndpoints.serviceDetailParams(serviceId, AppPrefs.getInstance().getLocation().latitude,
                AppPrefs.getInstance().getLocation().longitude), this, 0).send();
    }

    /*
    * get store desc interface
     */
    private void loadStoreDesc() {
        // Reads store, which request 0 assigns just before calling this; request id 1.
        new VolleyApiCall(ApiEndpoints.buildOtoUrl("ye/service/", "getStoreDesc"), ApiEndpoints.storeParams(store.getStoreId()), this, 1).send();
    }

    /*
    * get store images interface
     */
    private void loadStoreImages() {
        // Request id 2, sent only after request 1 returns a description list that has entries.
        new VolleyApiCall(ApiEndpoints.buildOtoUrl("ye/service/", "getStoreImages"), ApiEndpoints.storeParams(store.getStoreId()), this, 2).send();
    }

    /*
    * Favourite interface
     */
    private void createFavourite() {
        // Request id 3; its response is only shown as a toast.
        new VolleyApiCall(ApiEndpoints.buildOtoUrl("ye/service/", "createServiceFavourite"), ApiEndpoints.favouriteParams(serviceId), this, 3).send();
    }

    /*
    * Share interface
     */
    private void loadServiceShare() {
        new VolleyApiCall(ApiEndpoints.buildOtoUrl("ye/service/", "getServiceShare"), ApiEndpoints.shareParams(serviceId), this, 4).send();
    }

    @Override
    public void onSuccess(JSONObject jsonObject, int method) {
        switch (method) {
            case 0: {
                // Type 89 parses the detail. retCode "0" fills the page; any other code sets the
                // loading view to state 2.
                ResultSingleBean result = (ResultSingleBean) ResponseParser.parseByType(jsonObject, 89);
                if ("0".equals(result.getRetCode())) {
                    detail = (PCServiceDetailBean) result.getRetObj();
                    // With an empty store list, store stays null, the store fields keep their
                    // layout text and no store request is sent.
                    if(detail.getStoreList().size() > 0) {
                        store = detail.getStoreList().get(0);
                        loadStoreDesc();
                    }

                    if(detail.getServiceDescList().size() > 0) {
                        serviceDesc = detail.getServiceDescList().get(0);
                    }

                    // Binding has to follow the store assignment above, because bindServiceDetail
                    // reads store.
                    bindServiceDetail();
                    // Opens on the service tab, which reads detail, so this waits until detail is
                    // set.
                    switchTab(0);
                    loadingView.setLoadingState(4);
                } else {
                    loadingView.setLoadingState(2);
                }
            }
            break;
            case 1: {
                ResultSingleBean result = (ResultSingleBean) ResponseParser.parseByType(jsonObject, 90);
                if ("0".equals(result.getRetCode())) {
                    storeBase = (PCStoreBaseBean) result.getRetObj();

                    // The store image and business time are set, and the images requested, only
                    // when the description list has entries. A non-zero retCode is ignored.
                    if(storeBase.getStoreDescList().size()> 0) {
                        storeDesc = storeBase.getStoreDescList().get(0);
                        storeImage.setImageURI(ImageUtil.getOriginalImageUri(storeBase.getStore().getStoreImage()));
                        businessTimeText.setText(storeBase.getStore().getBusinessTime());
                        loadStoreImages();
                    }
                }
            }
            break;
            case 2: {
                ResultListBean result = (ResultListBean) ResponseParser.parseByType(jsonObject, 91);
                if ("0".equals(result.getRetCode())) {
                    // Each successful response replaces the list and installs a new adapter.
                    images = result.getListBean();
                    imageAdapter = new ImageAdapter(images);
                    imageGrid.setAdapter(imageAdapter);
                }
            }
            break;
            case 3: {
                // The favourite response is shown as a toast with its message, whatever its
                // retCode.
                loadingDialog.dismiss();
                CustomToast.showToast(ResponseParser.parseByType(jsonObject, 0).getRetMessage(), getContext());
            }
            break;
            case 4: {
                // Type 98 parses a list; only its first entry is kept for the share menu.
                ResultListBean result = (ResultListBean) ResponseParser.parseByType(jsonObject, 98);
                if ("0".equals(result.getRetCode())) {
                    shareList = result.getListBean();
                    if(shareList.size() > 0) {
                        share = (PCServiceShareBean)shareList.get(0);
                    }
                }
            }
            break;
        }
    }

    @Override
    public void onError(String err, int method) {
        // Every failure dismisses the dialog and shows the error text. Only a failed detail
        // request sets the loading view to state 1; the other ids leave the page as it is.
        loadingDialog.dismiss();
        CustomToast.showToast(err, getContext());
        switch (method) {
            case 0:
                loadingView.setLoadingState(1);
                break;
        }
    }

    private void bindServiceDetail() {
        coverImage.setImageURI(ImageUtil.getOriginalImageUri(detail.getServiceBuy().getCoverImage()));
        titleText.setText(detail.getServiceBuy().getTitle());
        brandText.setText(""+detail.getBrandName());

        if(store!= null) {
            storeNameText.setText(store.getStoreName());
            addressText.setText(store.getAddress());
            distanceText.setText(store.getDistance() + "km");
        }

        attentionText.setText(detail.getServiceBuy().getAttention());
        forCrowdText.setText(detail.getServiceBuy().getForCrowd());
        // The per-voucher people count is placed inside a fixed label.
        peopleText.setText("每张购买券限使用人数"+detail.getServiceBuy().getForPeopleNum()+"人");

        // Validity type 0 shows a start-to-end date range formatted as yyyy-MM-dd. Any other value
        // shows the number of days counted from purchase, for example validityDay 30 gives a
        // 30-day label.
        if(detail.getServiceBuy().getValidityType() == 0L) {
            validityText.setText(DateUtils.formatTime(detail.getServiceBuy().getStartTime(), "yyyy-MM-dd") + "至" + DateUtils.formatTime(detail.getServiceBuy().getEndTime(), "yyyy-MM-dd"));
        } else {
            validityText.setText("自购买之日起" + detail.getServiceBuy().getValidityDay() + "天内有效");
        }

        // Appointment type 0 shows a no-appointment label; any other value shows
        // getAppointmentTime as days in advance.
        if(detail.getServiceBuy().getAppointmentType() == 0) {
            appointmentText.setText("免预约");
        } else {
            appointmentText.setText("提前"+detail.getServiceBuy().getAppointmentTime()+"天预约");
        }

        // Each of the three tags is shown when its phrase occurs anywhere in the feature text,
        // independently of the others.
        if(detail.getServiceBuy().getServiceFeature().contains("有礼物")) {
            giftTag.setVisibility(View.VISIBLE);
        } else {
            giftTag.setVisibility(View.GONE);
        }

        if(detail.getServiceBuy().getServiceFeature().contains("随时退")) {
            refundAnytimeTag.setVisibility(View.VISIBLE);
        } else {
            refundAnytimeTag.setVisibility(View.GONE);
        }

        if(detail.getServiceBuy().getServiceFeature().contains("过期退")) {
            refundExpiredTag.setVisibility(View.VISIBLE);
        } else {
            refundExpiredTag.setVisibility(View.GONE);
        }

        // The tag row is hidden only when all three tags are hidden.
        if(giftTag.getVisibility() == View.GONE&& refundAnytimeTag.getVisibility() == View.GONE&& refundExpiredTag.getVisibility() == View.GONE) {
            tagsLayout.setVisibility(View.GONE);
        } else {
            tagsLayout.setVisibility(View.VISIBLE);
        }

        pointsText.setText(""+detail.getServiceBuy().getCostPoint());
        marketPriceText.setText("原价"+ MoneyFormat.formatPrice(detail.getServiceBuy().getMarketPrice()));
        // setFlags replaces the paint's flags with strike-through plus anti-aliasing.
        marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Pay type 0 shows points only and clears the cash text. Any other value shows a
        // points-plus label and the formatted cash amount.
        if(detail.getServiceBuy().getPayType() == 0) {
            payTypeText.setText("积分");
            cashText.setText("");
        } else {
            payTypeText.setText("积分+");
            cashText.setText(MoneyFormat.formatPrice(detail.getServiceBuy().getCostCash()));
        }
    }

    /**
     * One handler covers all seven view ids and dispatches on the clicked view's id.
     */
    @Click({R.id.ll_address, R.id.rl_hj, R.id.rl_service, R.id.tv_buy, R.id.rl_phone, R.id.rl_des, R.id.ll_js})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_address:
                // The location page opens only after request 1 has supplied the store base.
                if(storeBase != null&& storeBase.getStore() != null) {
                    LocationActivity_.intent(getContext()).store(storeBase.getStore()).start();
                }
                break;
            case R.id.rl_service:
                switchTab(0);
                break;
            case R.id.rl_hj:
                switchTab(1);
                break;
            case R.id.rl_des:
                switchTab(2);
                break;
            case R.id.tv_buy:
                if (AppPrefs.getInstance().isLoggedIn()) {
                    if (detail != null) {
                        // The buy page receives the offer, the full detail and the store from
                        // request 1, or null when that has not loaded.
                        PCServiceBuyActivity_.intent(getContext()).serviceBuy(detail.getServiceBuy()).serviceDetail(detail).store(storeBase== null?null:storeBase.getStore()).start();
                    }
                } else {
                    LoginActivity_.intent(getContext()).start();
                }
                break;
            case R.id.rl_phone:
                // Any exception while building or starting the call intent is caught and ignored,
                // so the tap then does nothing.
                try {
                    Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + store.getPhone()));
                    startActivity(intent);
                }catch (Exception e){
                    // the call could not be started
                }
                break;
            case R.id.ll_js:
                // The description page opens only when the detail contained at least one service
                // description.
                if (serviceDesc != null) {
                    PCServiceWebActivity_.intent(getContext()).content(serviceDesc.getContent()).start();
                }
                break;
        }
    }

    /**
     * Every panel is hidden and every tab turned gray first, so exactly one tab is red afterwards.
     * Tabs 0 and 2 share contentText and detailLayout: tab 0 shows the service info, tab 2 shows
     * the store description (or an empty string before it loads) with the store image. Tab 1 hides
     * detailLayout and shows the image grid and the environment layout.
     */
    private void switchTab (int position) {
        serviceInfoLayout.setVisibility(View.GONE);
        descContentLayout.setVisibility(View.GONE);
        envLayout.setVisibility(View.GONE);
        serviceTab.setTextColor(getColorCompat(R.color.textColor_gray));
        envTab.setTextColor(getColorCompat(R.color.textColor_gray));
        descTab.setTextColor(getColorCompat(R.color.textColor_gray));
        switch (position) {
            case 0:
                imageGrid.setVisibility(View.GONE);
                serviceInfoLayout.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.VISIBLE);
                storeImage.setVisibility(View.GONE);
                serviceTab.setTextColor(getColorCompat(R.color.textColor_red));
                contentText.setText(detail.getServiceBuy().getServiceInfo());
                break;
            case 1:
                imageGrid.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.GONE);
                envLayout.setVisibility(View.VISIBLE);
                envTab.setTextColor(getColorCompat(R.color.textColor_red));
                break;
            case 2:
                imageGrid.setVisibility(View.GONE);
                if(storeDesc != null) {
                    contentText.setText(storeDesc.getContent());
                } else {
                    contentText.setText("");
                }

                descContentLayout.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.VISIBLE);
                storeImage.setVisibility(View.VISIBLE);
                descTab.setTextColor(getColorCompat(R.color.textColor_red));
                break;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_service_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Favouriting needs a logged-in user and a loaded detail; a logged-out user is sent to
            // the login screen instead.
            case R.id.detail_menu_collection:
                if (AppPrefs.getInstance().isLoggedIn()) {
                    if (detail != null) {
                        loadingDialog.show();
                        createFavourite();
                    }
                } else {
                    LoginActivity_.intent(getContext()).start();
                }
                break;
            case R.id.detail_menu_share:
                if (detail != null&& share!= null) {
                    // Sharing needs both the detail and the share data. The share content is
                    // passed twice and the image path is turned into a full URI string.
                    shareHelper.setShareContent(share.getTitle(), share.getContent(), share.getShareURL(), share.getContent(), ImageUtil.getOriginalImageUri(share.getShareImage()).toString());
                    shareHelper.show(loadingView);
                }
                break;
        }
        // The superclass still receives every item selection after the cases above.
        return super.onOptionsItemSelected(item);
    }

}

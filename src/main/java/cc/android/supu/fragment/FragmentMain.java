package cc.android.supu.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.activity.BondedAreaHomeActivity_;
import cc.android.supu.activity.BoutiqueSaleActivity_;
import cc.android.supu.activity.CabbageAreaActivity_;
import cc.android.supu.activity.CaptureActivity;
import cc.android.supu.activity.HomeActivity;
import cc.android.supu.activity.LoginActivity_;
import cc.android.supu.activity.LuckyDrawActivity_;
import cc.android.supu.activity.OverseasHomeActivity_;
import cc.android.supu.activity.OverseasPavilionActivity_;
import cc.android.supu.activity.RushToPurchaseActivity_;
import cc.android.supu.activity.SearchHistoryActivity_;
import cc.android.supu.activity.SharePoliteActivity_;
import cc.android.supu.activity.SignActivity_;
import cc.android.supu.activity.StationMessageActivity_;
import cc.android.supu.activity.WebActActivity_;
import cc.android.supu.adapter.BannerAdapter;
import cc.android.supu.adapter.BoutiqueSalesHomeAdapter;
import cc.android.supu.adapter.FloorAdapter;
import cc.android.supu.adapter.PointBuyingAdapter;
import cc.android.supu.bean.BannerBean;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.BoutiqueSaleBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.UserBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.view.CycleViewPager;
import cc.android.supu.view.FullyLinearLayoutManager;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.MyScrollview;

import cn.iwgang.countdownview.CountdownView;

import cc.android.supu.view.CycleIndicator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * This is the home tab fragment. It loads its sections through VolleyApiCall with this fragment as
 * the callback, and shows them once their adapters are created.
 */
@EFragment(R.layout.fragment_main)
public class FragmentMain extends BaseFragment implements ApiCall.ResultCallback {

    @ViewById
    TextView bondedTitle;

    @ViewById
    ImageView bondedIcon1, bondedIcon2, bondedIcon3, bondedIcon4, bondedArrow, boutiqueArrow, backTopIcon, boutiqueIcon, cabbageIcon, bondedAreaIcon, overseasIcon, signIcon;

    @ViewById
    TextView iconLabel1, iconLabel2, iconLabel3, boutiqueLabel, bondedLabel, overseasLabel, signLabel;

    @ViewById
    RelativeLayout bannerContainer;
    @ViewById
    LoadingView loadingView;
    @ViewById
    CycleViewPager bannerPager;
    @ViewById
    CycleIndicator bannerIndicator;
    @ViewById
    RecyclerView pointBuyingList;
    @ViewById
    LinearLayout boutiqueHeader, pointBuyingSection, bondedHeader, cabbageSection, floorSection;
    @ViewById
    TextView boutiqueTitle;
    @ViewById
    RecyclerView boutiqueList;
    @ViewById
    RecyclerView floorList;
    @ViewById
    MyScrollview scrollView;
    @ViewById
    CountdownView dayCountdown, nightCountdown;
    @ViewById
    TextView nextSessionText;
    @ViewById
    RelativeLayout bannerLayout;
    @ViewById
    ImageView countryIcon1, countryIcon2, countryIcon3, countryIcon4, messageIcon;
    @ViewById
    TextView badgeText;
    @ViewById
    LinearLayout overseasSection;
    @ViewById
    ImageView arrowRight;

    private List<BaseBean> banners;
    private BannerAdapter bannerAdapter;

    PagerBean<BoutiqueSaleBean> boutiqueSales;
    private BoutiqueSalesHomeAdapter boutiqueAdapter;

    List<BaseBean> pointBuyingItems;
    private PointBuyingAdapter pointBuyingAdapter;

    private List<BaseBean> floorItems;
    private FloorAdapter floorAdapter;
    private GridLayoutManager floorLayoutManager;

    private long lastRefreshTime = 0;

    @AfterViews
    void initViews() {
        // This is set before the first load, so onResume does not trigger another full reload
        // within 15 minutes of creation.
        lastRefreshTime = System.currentTimeMillis();
        // Layout managers and listeners must be in place before any response arrives and sets an
        // adapter. setup runs last so the theme colours apply over the sized views.
        setupLayout();
        refreshData();
        setup();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // All of this runs only while tab 0 of the HomeActivity is current. Any exception
            // thrown in this block, including from the cast, is caught and ignored.
            if (((HomeActivity) getActivity()).getCurrentTab() == 0) {
                // A null adapter means that section never received a successful response. Only
                // those sections are requested again here. Sections that loaded keep their content
                // until the 15-minute refresh.
                if (bannerAdapter == null) {
                    loadBanners();
                }
                if (pointBuyingAdapter == null) {
                    loadTodaySale();
                }
                if (boutiqueAdapter == null) {
                    loadBoutiqueSales();
                }
                if (floorAdapter == null) {
                    loadFloor();
                }
                // 15 * 60 * 1000 = 900000 ms, so everything is reloaded at most once per 15
                // minutes of resumes. lastRefreshTime is updated only when a full reload is
                // started.
                if (System.currentTimeMillis() - lastRefreshTime > 15 * 60 * 1000) {
                    refreshData();
                    lastRefreshTime = System.currentTimeMillis();
                }
                if (AppPrefs.getInstance().isLoggedIn()) {
                    UserBean user = AppPrefs.getInstance().loadUser();
                    if (user.getMessagesCount() + user.getMediaMessageNumber() > 0) {
                        messageIcon.setImageResource(R.mipmap.home_message_on);
                    } else {
                        messageIcon.setImageResource(R.mipmap.home_message_off);
                    }
                } else {
                    messageIcon.setImageResource(R.mipmap.home_message_off);
                }
            }
        } catch (Exception e) {
        }
    }

    private void setupLayout() {
        ViewGroup.LayoutParams lp1 = bannerLayout.getLayoutParams();
        lp1.width = ScreenUtils.getScreenWidth(getActivity());
        // The banner keeps a 375:204 aspect ratio. On a 1080px screen the height is 1080 * 204 /
        // 375 = 587. Multiplying before dividing keeps integer precision.
        lp1.height = ScreenUtils.getScreenWidth(getActivity()) * 204 / 375;
        bannerLayout.setLayoutParams(lp1);

        ViewGroup.LayoutParams lp2 = pointBuyingList.getLayoutParams();
        lp2.width = ScreenUtils.getScreenWidth(getActivity());
        // Point-buying height is 40% of the screen width, for example 432px on a 1080px screen.
        lp2.height = ScreenUtils.getScreenWidth(getActivity()) * 4 / 10;
        pointBuyingList.setLayoutParams(lp2);

        ViewGroup.LayoutParams lp3 = bannerContainer.getLayoutParams();
        // Banner container height is half the screen width, for example 540px on 1080px.
        lp3.height = ScreenUtils.getScreenWidth(getActivity()) / 2;
        lp3.width = ScreenUtils.getScreenWidth(getActivity());
        bannerContainer.setLayoutParams(lp3);

        final LinearLayoutManager pintBuyingLayoutManager = new LinearLayoutManager(getActivity());
        pintBuyingLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        pointBuyingList.setLayoutManager(pintBuyingLayoutManager);
        pointBuyingList.setOnScrollListener(new MainScrollStateListener(this));

        FullyLinearLayoutManager boutiqueLayoutManager = new FullyLinearLayoutManager(getActivity());
        boutiqueLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        boutiqueList.setLayoutManager(boutiqueLayoutManager);

        // The floor grid has three columns. The same manager is handed to FloorAdapter when the
        // list data arrives.
        floorLayoutManager = new GridLayoutManager(getActivity(), 3);
        floorLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        floorList.setLayoutManager(floorLayoutManager);

        dayCountdown.setOnCountdownEndListener(new MainCountdownEndListener(this));
        loadingView.setOnErrorClickListener(new MainLoadingRetryListener(this));
        scrollView.setOnScrollListener(new MainScrollPositionListener(this));

        ViewGroup.LayoutParams lp4 = countryIcon2.getLayoutParams();
        // Icons are sized for three columns after 16dp of padding, with a 23:25 width-to-height
        // ratio. If dpToPx(16) is 48 on a 1080px screen, the width is (1080 - 48) / 3 = 344. The
        // height is then 344 * 25 / 23 = 373.
        lp4.width = (ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dpToPx(16)) / 3;
        lp4.height = (ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dpToPx(16)) / 3 * 25 / 23;
        countryIcon2.setLayoutParams(lp4);
        // One LayoutParams object is shared by icons 2, 3 and 4, so a later change to it affects
        // all three. countryIcon1 is not resized here.
        countryIcon3.setLayoutParams(lp4);
        countryIcon4.setLayoutParams(lp4);
    }


    // 加载数据
    final void refreshData() {
        loadBanners();
        loadTodaySale();
        loadBoutiqueSales();
        loadFloor();
    }

    private void loadBanners() {
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("common/", "bannerImages"),
                this, 0).send();
    }

    private void loadBoutiqueSales() {
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Promotion/", "GetPromotion"),
                ApiEndpoints.type3Page100Params(), this, 2).send();
    }

    private void loadFloor() {
    }

    final void loadTodaySale() {
        // 刷新倒计时
        dayCountdown.start(getSessionEnd() - System.currentTimeMillis());
        nightCountdown.start(getSessionEnd() - System.currentTimeMillis());
        nextSessionText.setText("下一场 " + getSessionLabel());

        // The request takes the session bounds in seconds, hence the division by 1000. For
        // example, 1700000000000 ms is sent as 1700000000.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Promotion/", "GetTodaySale"),
                ApiEndpoints.timeRangeParams(getSessionStart() / 1000, getSessionEnd() / 1000),
                this, 1).send();
    }

    @Override
    public void onSuccess(JSONObject jsonObject, int requestType) {
        // The request type is the int passed to VolleyApiCall. 0 is banners, 1 is today's sale, 2
        // is boutique sales and 3 is the floor list. onError uses the same codes.
        switch (requestType) {
            case 0:
                ResultListBean bannerBean = null;
                bannerBean = (ResultListBean) ResponseParser.parseByType(jsonObject, 55);
                // A retCode of "0" counts as success. Writing "0".equals(...) also treats a null
                // retCode as a failure instead of throwing.
                if ("0".equals(bannerBean.getRetCode())) {
                    banners = bannerBean.getListBean();
                    // Only banners with typeId 1 remain after this. If none are left, the whole
                    // banner container is hidden.
                    filterBanners();

                    if (banners == null || banners.size() == 0) {
                        bannerContainer.setVisibility(View.GONE);
                    } else {
                        bannerContainer.setVisibility(View.VISIBLE);
                        bannerAdapter = new BannerAdapter(banners, getFragmentManager());
                        bannerPager.setAdapter(bannerAdapter);
                        // Every banner page plus two more stay alive offscreen, so pages are not
                        // recreated while cycling.
                        bannerPager.setOffscreenPageLimit(bannerAdapter.getCount() + 2);
                        bannerIndicator.setViewPager(bannerPager);
                    }
                } else {
                    loadingView.setLoadingState(2);
                }
                break;
            case 1:
                ResultListBean resultListBean = null;
                resultListBean = (ResultListBean) ResponseParser.parseByType(jsonObject, 57);
                if ("0".equals(resultListBean.getRetCode())) {
                    pointBuyingItems = resultListBean.getListBean();
                    pointBuyingAdapter = new PointBuyingAdapter(pointBuyingItems, getActivity());
                    pointBuyingList.setAdapter(pointBuyingAdapter);
                    pointBuyingAdapter.setListener(new MainGoodsItemClickListener(this));
                } else {
                    loadingView.setLoadingState(2);
                }
                break;
            case 2:
                ResultSingleBean singleBean = null;
                singleBean = (ResultSingleBean) ResponseParser.parseByType(jsonObject, 8);
                if ("0".equals(singleBean.getRetCode())) {
                    boutiqueSales = (PagerBean<BoutiqueSaleBean>) singleBean.getRetObj();
                    boutiqueAdapter = new BoutiqueSalesHomeAdapter(boutiqueSales, getActivity());
                    boutiqueAdapter.setListener(new MainBoutiqueItemClickListener(this));
                    boutiqueList.setAdapter(boutiqueAdapter);
                } else {
                    loadingView.setLoadingState(2);
                }
                break;
            case 3:
                ResultListBean floorBean = null;
                floorBean = (ResultListBean) ResponseParser.parseByType(jsonObject, 58);
                if ("0".equals(floorBean.getRetCode())) {
                    floorItems = floorBean.getListBean();
                    floorAdapter = new FloorAdapter(floorItems, floorLayoutManager, getActivity());
                    floorList.setAdapter(floorAdapter);
                    updateFloorListHeight();
                } else {
                    loadingView.setLoadingState(2);
                }
                break;
        }

        // The loading view switches to state 4 once banners, point buying and boutique sales have
        // all succeeded. The floor list does not take part in this check.
        if (bannerAdapter != null && boutiqueAdapter != null && pointBuyingAdapter != null) {
            loadingView.setLoadingState(4);
        }
    }

    @Override
    public void onError(String error, int requestType) {
        // An error changes the loading view only if that section has nothing shown yet. A failed
        // reload leaves earlier content on screen.
        switch (requestType) {
            case 0:
                if (bannerAdapter == null) {
                    loadingView.setLoadingState(1);
                }
                break;
            case 2:
                if (boutiqueAdapter == null) {
                    loadingView.setLoadingState(1);
                }
                break;
            case 1:
                if (pointBuyingAdapter == null) {
                    loadingView.setLoadingState(1);
                }
                break;
            case 3:
                if (floorAdapter == null) {
                    loadingView.setLoadingState(1);
                }
                break;
        }
    }

    @Click({R.id.img_country_1, R.id.img_country_2, R.id.img_country_3, R.id.ll_search, R.id.rl_message, R.id.rl_code,
            R.id.rl_boutique, R.id.rl_cabbage, R.id.rl_bonded_icon, R.id.rl_overseas_icon, R.id.rl_sign_icon, R.id.rl_cj, R.id.rl_share,
            R.id.rl_buying, R.id.ll_boutique_enter, R.id.ll_next, R.id.ll_bonded_enter, R.id.img_bonded_1, R.id.img_bonded_2, R.id.img_bonded_3, R.id.img_bonded_4,
            R.id.ll_overseas_enter, R.id.img_back_top})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back_top:
                scrollView.smoothScrollTo(0, 0);
                break;
            case R.id.img_bonded_1:
                WebActActivity_.intent(getActivity()).url("http://m.shop.example/Huodong/naifen0122").start();
                break;
            case R.id.img_bonded_2:
                WebActActivity_.intent(getActivity()).url("http://m.shop.example/huodong/zhiniaoku0122").start();
                break;
            case R.id.img_bonded_3:
                WebActActivity_.intent(getActivity()).url("http://m.shop.example/huodong/fushi0122").start();
                break;
            case R.id.img_bonded_4:
                WebActActivity_.intent(getActivity()).url("http://m.shop.example/Huodong/weiyangxihu0122").start();
                break;
            case R.id.ll_bonded_enter:
            case R.id.rl_bonded_icon:
                BondedAreaHomeActivity_.builder(getActivity()).start();
                break;
            case R.id.rl_overseas_icon:
            case R.id.ll_overseas_enter:
                OverseasHomeActivity_.intent(getActivity()).start();
                break;
            case R.id.rl_boutique:
            case R.id.ll_boutique_enter:
                BoutiqueSaleActivity_.builder(getActivity()).start();
                break;
            case R.id.rl_sign_icon:
                SignActivity_.intent(getActivity()).start();
                break;
            case R.id.rl_cabbage:
                CabbageAreaActivity_.intent(getActivity()).start();
                break;
            case R.id.img_country_1:
                // The title and country id strings are passed to the pavilion screen exactly as
                // written, including the "|" in "14|4".
                OverseasPavilionActivity_.intentBuilder(getActivity()).title("美国馆").countryId("13").start();
                break;
            case R.id.img_country_2:
                OverseasPavilionActivity_.intentBuilder(getActivity()).title("澳洲馆").countryId("14|4").start();
                break;
            case R.id.img_country_3:
                OverseasPavilionActivity_.intentBuilder(getActivity()).title("德国馆").countryId("10").start();
                break;
            case R.id.ll_search:
                SearchHistoryActivity_.intent(getActivity()).start();
                break;
            case R.id.rl_message:
                // Messages, lucky draw and share require a logged-in user. Without one, the login
                // screen opens instead.
                if (AppPrefs.getInstance().isLoggedIn()) {
                    StationMessageActivity_.intent(getActivity()).start();
                } else {
                    LoginActivity_.intent(getActivity()).start();
                }
                break;
            case R.id.rl_code:
                startActivity(new Intent(getActivity(), CaptureActivity.class));
                break;
            case R.id.rl_cj:
                if (AppPrefs.getInstance().isLoggedIn()) {
                    LuckyDrawActivity_.createBuilder(getActivity()).start();
                } else {
                    LoginActivity_.intent(getActivity()).start();
                }
                break;
            case R.id.rl_share:
                if (AppPrefs.getInstance().isLoggedIn()) {
                    SharePoliteActivity_.intent(getActivity()).start();
                } else {
                    LoginActivity_.intent(getActivity()).start();
                }
                break;
            case R.id.rl_buying:
            case R.id.ll_next:
                RushToPurchaseActivity_.intentBuilder(getActivity()).start();
                break;
        }
    }

    // 获取当前场次开始时间
    private long getSessionStart() {
        Date date = new Date(System.currentTimeMillis());
        // Before 8 o'clock the current slot is the overnight one, so its start is 22:00 on the
        // previous day, not today.
        return date.getHours() < 8 ? DateUtils.addDays(DateUtils.timeOfDay(22, 0, 0), -1)
                : date.getHours() < 10 ? DateUtils.timeOfDay(8, 0, 0)
                : date.getHours() < 12 ? DateUtils.timeOfDay(10, 0, 0)
                : date.getHours() < 14 ? DateUtils.timeOfDay(12, 0, 0)
                : date.getHours() < 16 ? DateUtils.timeOfDay(14, 0, 0)
                : date.getHours() < 18 ? DateUtils.timeOfDay(16, 0, 0)
                : date.getHours() < 20 ? DateUtils.timeOfDay(18, 0, 0)
                : date.getHours() < 22 ? DateUtils.timeOfDay(20, 0, 0)
                : DateUtils.timeOfDay(22, 0, 0);
    }

    // 获取当前场次结束时间
    private long getSessionEnd() {
        Date date = new Date(System.currentTimeMillis());
        // Sessions are two-hour slots from 8:00 to 22:00, plus one overnight slot from 22:00 to
        // 8:00 the next day. At 13:45 the start is 12:00 and the end is 14:00. At 23:10 the end is
        // 8:00 tomorrow. At 03:00 the start is 22:00 yesterday. getSessionStart, getSessionEnd and
        // getSessionLabel must keep the same hour boundaries.
        return date.getHours() < 8 ? DateUtils.timeOfDay(8, 0, 0)
                : date.getHours() < 10 ? DateUtils.timeOfDay(10, 0, 0)
                : date.getHours() < 12 ? DateUtils.timeOfDay(12, 0, 0)
                : date.getHours() < 14 ? DateUtils.timeOfDay(14, 0, 0)
                : date.getHours() < 16 ? DateUtils.timeOfDay(16, 0, 0)
                : date.getHours() < 18 ? DateUtils.timeOfDay(18, 0, 0)
                : date.getHours() < 20 ? DateUtils.timeOfDay(20, 0, 0)
                : date.getHours() < 22 ? DateUtils.timeOfDay(22, 0, 0)
                : DateUtils.addDays(DateUtils.timeOfDay(8, 0, 0), 1);
    }

    // 获取当前场次结束时间
    private String getSessionLabel() {
        Date date = new Date(System.currentTimeMillis());
        // The label is the start of the next session, which is the end of the current one. It must
        // match the hour branches of getSessionEnd. After 22:00 it reads "明天8:00" because the next
        // session is on the following day.
        return date.getHours() < 8 ? "8:00"
                : date.getHours() < 10 ? "10:00"
                : date.getHours() < 12 ? "12:00"
                : date.getHours() < 14 ? "14:00"
                : date.getHours() < 16 ? "16:00"
                : date.getHours() < 18 ? "18:00"
                : date.getHours() < 20 ? "20:00"
                : date.getHours() < 22 ? "22:00"
                : "明天8:00";
    }

    private void filterBanners() {
        if (banners != null) {
            List<BaseBean> empty = new ArrayList<>();
            for (int i = 0; i < banners.size(); i++) {
                // Items without typeId 1 are collected first and removed afterwards. This avoids
                // changing the list while it is being indexed. removeAll matches by equals, so any
                // entry equal to a collected one is removed as well.
                if (((BannerBean) banners.get(i)).getTypeId() != 1) {
                    empty.add(banners.get(i));
                }
            }
            banners.removeAll(empty);
        }
    }

    @Override
    public void setup() {
        // When the theme is supported, the night colours and icons are applied. Otherwise the
        // normal set is used. Each branch sets the same views so switching either way overwrites
        // the previous look.
        if (AppPrefs.getInstance().isThemeSupported()) {
            scrollView.setBackgroundColor(getThemeColor(R.color.allActivityBackground_night));

            bondedHeader.setBackgroundColor(Color.parseColor("#227192"));
            bondedTitle.setTextColor(Color.parseColor("#227192"));
            bondedLabel.setTextColor(getThemeColor(R.color.textColor_default_night));
            bondedArrow.setImageResource(R.mipmap.icon_arrow_bonded_night);

            boutiqueHeader.setBackgroundColor(Color.parseColor("#983e42"));
            boutiqueTitle.setTextColor(Color.parseColor("#983e42"));
            boutiqueLabel.setTextColor(getThemeColor(R.color.textColor_default_night));
            boutiqueArrow.setImageResource(R.mipmap.icon_arrow_boutique_night);

            boutiqueIcon.setImageResource(R.mipmap.icon_home_boutique_night);
            cabbageIcon.setImageResource(R.mipmap.icon_home_cabbage_night);
            bondedAreaIcon.setImageResource(R.mipmap.icon_home_bondedarea_night);
            overseasIcon.setImageResource(R.mipmap.icon_home_overseas_night);
            signIcon.setImageResource(R.mipmap.icon_home_sign_night);

            iconLabel1.setTextColor(getThemeColor(R.color.textColor_gray_night));
            iconLabel2.setTextColor(getThemeColor(R.color.textColor_gray_night));
            iconLabel3.setTextColor(getThemeColor(R.color.textColor_gray_night));
            overseasLabel.setTextColor(getThemeColor(R.color.textColor_gray_night));
            signLabel.setTextColor(getThemeColor(R.color.textColor_gray_night));

            pointBuyingSection.setBackgroundColor(getThemeColor(R.color.allBackground_white_night));
            overseasSection.setBackgroundColor(getThemeColor(R.color.allBackground_white_night));
            cabbageSection.setBackgroundColor(getThemeColor(R.color.allBackground_white_night));
            floorSection.setBackgroundColor(getThemeColor(R.color.allBackground_white_night));
            badgeText.setTextColor(getThemeColor(R.color.textColor_red_night));
            arrowRight.setImageResource(R.mipmap.icon_arrow_right_night);

            // Only one countdown is visible at a time: night in the dark theme, day otherwise.
            // Both keep running.
            nightCountdown.setVisibility(View.VISIBLE);
            dayCountdown.setVisibility(View.GONE);
            backTopIcon.setImageResource(R.mipmap.icon_back_top_night);
        } else {
            scrollView.setBackgroundColor(getThemeColor(R.color.allActivityBackground_normal));
            bondedIcon1.setImageResource(R.mipmap.icon_bonded_1);
            bondedIcon2.setImageResource(R.mipmap.icon_bonded_2);
            bondedIcon3.setImageResource(R.mipmap.icon_bonded_3);
            bondedIcon4.setImageResource(R.mipmap.icon_bonded_4);
            bondedHeader.setBackgroundColor(Color.parseColor("#35c0f6"));
            bondedTitle.setTextColor(Color.parseColor("#35c0f6"));
            bondedLabel.setTextColor(getThemeColor(R.color.textColor_gray));
            bondedArrow.setImageResource(R.mipmap.icon_arrow_bonded);

            boutiqueHeader.setBackgroundColor(Color.parseColor("#ef7aa1"));
            boutiqueTitle.setTextColor(Color.parseColor("#ef7aa1"));
            boutiqueLabel.setTextColor(getThemeColor(R.color.textColor_gray));
            boutiqueArrow.setImageResource(R.mipmap.icon_arrow_boutique);

            boutiqueIcon.setImageResource(R.mipmap.icon_home_boutique);
            cabbageIcon.setImageResource(R.mipmap.icon_home_cabbage);
            bondedAreaIcon.setImageResource(R.mipmap.icon_home_bondedarea);
            overseasIcon.setImageResource(R.mipmap.icon_home_overseas);
            signIcon.setImageResource(R.mipmap.icon_home_sign);

            iconLabel1.setTextColor(getThemeColor(R.color.textColor_gray));
            iconLabel2.setTextColor(getThemeColor(R.color.textColor_gray));
            iconLabel3.setTextColor(getThemeColor(R.color.textColor_gray));
            overseasLabel.setTextColor(getThemeColor(R.color.textColor_gray));
            signLabel.setTextColor(getThemeColor(R.color.textColor_gray));

            pointBuyingSection.setBackgroundColor(getThemeColor(R.color.allBackground_white_normal));
            overseasSection.setBackgroundColor(getThemeColor(R.color.allBackground_white_normal));
            cabbageSection.setBackgroundColor(getThemeColor(R.color.allBackground_white_normal));
            floorSection.setBackgroundColor(getThemeColor(R.color.allBackground_white_normal));
            badgeText.setTextColor(getThemeColor(R.color.textColor_red));
            arrowRight.setImageResource(R.mipmap.icon_arrow_right_normal);

            nightCountdown.setVisibility(View.GONE);
            dayCountdown.setVisibility(View.VISIBLE);
            backTopIcon.setImageResource(R.mipmap.icon_back_top);
        }
        // Existing adapters are refreshed so their rows pick up the new theme. The banner adapter
        // is rebuilt rather than notified, so its pages are created again.
        if (floorAdapter != null) {
            floorAdapter.notifyDataSetChanged();
        }
        if (bannerAdapter != null) {
            bannerAdapter = new BannerAdapter(banners, getFragmentManager());
            bannerPager.setAdapter(bannerAdapter);
            bannerPager.setOffscreenPageLimit(bannerAdapter.getCount());
            bannerIndicator.setViewPager(bannerPager);
        }
        if (boutiqueAdapter != null) {
            boutiqueAdapter.notifyDataSetChanged();
        }
        if (pointBuyingAdapter != null) {
            pointBuyingAdapter.notifyDataSetChanged();
        }
    }

    private void updateFloorListHeight() {
        if (floorItems == null || floorItems.size() == 0) {
            floorList.setVisibility(View.GONE);
        } else {
            floorList.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = floorList.getLayoutParams();
            lp.width = ScreenUtils.getScreenWidth(getActivity());
            // Each floor item takes one block: two thirds of the screen width plus 45dp. For a
            // 1080px screen where dpToPx(45) is 135, that is 720 + 135 = 855px per item, so 3
            // items give 2565. The list is given its full height so the outer scroll view scrolls
            // it as one piece.
            lp.height = (ScreenUtils.getScreenWidth(getActivity()) / 3 * 2 + ScreenUtils.dpToPx(45)) * floorItems.size();
            floorList.setLayoutParams(lp);
        }
    }

}

/*
 * Shows an overseas home screen made of a banner carousel, three country images and a list of sale
 * items. The calls are chained: init requests banners (call type 0), and only a banner result with
 * code "0" triggers the promotion request (type 1) that fills the list. Both results come through
 * one onSuccess split by call type. A transport error from either call shows the network-error
 * state. Tapping a country image opens a pavilion screen with a fixed title and country id.
 */
package cc.android.supu.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cc.android.supu.R;
import cc.android.supu.adapter.BannerAdapter;
import cc.android.supu.adapter.BoutiqueSaleAdapter;
import cc.android.supu.bean.BannerBean;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.BoutiqueSaleBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.view.CycleViewPager;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.MyListView;

import cc.android.supu.view.CycleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_overseas_home)
public class OverseasHomeActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    @ViewById(R.id.loading)
    LoadingView loadingView;
    @ViewById(R.id.bannerPager)
    CycleViewPager bannerPager;
    @ViewById(R.id.guidance_indicator)
    CycleIndicator indicator;
    @ViewById(R.id.lv_boutique)
    MyListView boutiqueList;
    @ViewById(R.id.banner_view)
    RelativeLayout bannerView;
    @ViewById(R.id.img_country_1)
    ImageView countryImage1;
    @ViewById(R.id.img_country_2)
    ImageView countryImage2;
    @ViewById(R.id.img_country_3)
    ImageView countryImage3;

    /**
     * After filterBanners this holds only banners whose typeId is 4. It feeds the carousel
     * adapter.
     */
    private List<BaseBean> bannerList;
    private BannerAdapter bannerAdapter;
    PagerBean<BoutiqueSaleBean> boutiquePager;//特卖商品列表
    private BoutiqueSaleAdapter boutiqueAdapter;

    @AfterViews
    void init(){
        setupViews();
        loadData();
    }

    private void setupViews(){
        ViewGroup.LayoutParams params = bannerView.getLayoutParams();
        // The banner area keeps a 2:1 ratio; on a 1080 px wide screen it becomes 1080 × 540.
        params.height = ScreenUtils.getScreenWidth(this) / 2;
        params.width = ScreenUtils.getScreenWidth(this);
        bannerView.setLayoutParams(params);
        boutiqueList.setOnItemClickListener(new OverseasHomeItemClickListener(this));
        ViewGroup.LayoutParams params1 = countryImage1.getLayoutParams();
        // Each country image takes a third of the width left after 32 dp of spacing, and its
        // height is that width × 25 / 23, evaluated left to right with integer division. If 32 dp
        // is 96 px on a 1080 px screen, the width is 984 / 3 = 328 and the height is 328 × 25 / 23
        // = 356.
        params1.width = (ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(32)) / 3;
        params1.height = (ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(32)) / 3 * 25 / 23;
        countryImage1.setLayoutParams(params1);
        // All three images are given the same LayoutParams object, so they share one size.
        countryImage2.setLayoutParams(params1);
        countryImage3.setLayoutParams(params1);
        loadingView.setOnErrorClickListener(new OverseasHomeLoadingListener(this));
    }

    final void loadData(){
         loadBanners();
    }

    private void loadBanners(){
        // Call type 0 sends the response to the banner branch of onSuccess.
        VolleyApiCall call = new VolleyApiCall(ApiEndpoints.buildMobileUrl(
                "common/", "bannerImages"), this, 0);
        call.send();
    }

    private void loadPromotion(){
        // Call type 1 sends the response to the sale-list branch of onSuccess.
        VolleyApiCall call = new VolleyApiCall(ApiEndpoints.buildMobileUrl(
                "Promotion/", "GetPromotion"), ApiEndpoints.pmType2Params(),
                this, 1);
        call.send();
    }

    @Click({R.id.img_country_1, R.id.img_country_2, R.id.img_country_3})
    void onCountryClick(View v){
        // Each image maps to its own fixed title and country id, which are passed to the pavilion
        // screen as given.
        switch (v.getId()){
            case R.id.img_country_1:
                OverseasPavilionActivity_.intentBuilder(getActivity()).title("美国馆").countryId("13").start();
                break;
            case R.id.img_country_2:
                OverseasPavilionActivity_.intentBuilder(getActivity()).title("澳洲馆").countryId("14|4").start();
                break;
            case R.id.img_country_3:
                OverseasPavilionActivity_.intentBuilder(getActivity()).title("德国馆").countryId("10").start();
                break;
        }
    }

    @Override
    public void onSuccess(JSONObject response, int callType) {
        // Results that arrive after the activity starts finishing are dropped.
        if(!getActivity().isFinishing()) {
            switch (callType) {
                case 0://轮播图
                    ResultListBean resultBean = (ResultListBean) ResponseParser.parseByType(response, 55);
                    if("0".equals(resultBean.getRetCode())){
                        bannerList = resultBean.getListBean();
                        filterBanners();
                        // A null or empty banner list hides the banner area, but the page still
                        // goes on to the promotion request.
                        if(bannerList != null && bannerList.size() != 0){
                            bannerView.setVisibility(View.VISIBLE);
                            bannerAdapter = new BannerAdapter(bannerList, getSupportFragmentManager());
                            bannerPager.setAdapter(bannerAdapter);
                            bannerPager.setOffscreenPageLimit(bannerAdapter.getCount());//缓存全部轮播页
                            indicator.setViewPager(bannerPager);
                        }else {
                            bannerView.setVisibility(View.GONE);
                        }
                        // The loading state is cleared before the sale list arrives, and set again
                        // when it succeeds.
                        loadingView.setLoadingState(4);
                        // The sale list is requested only after a successful banner result; a
                        // non-"0" banner code ends the chain at the server-error state.
                        loadPromotion();
                    }else {
                        loadingView.setLoadingState(2);//服务器错误
                    }
                    break;
                case 1://特卖列表
                    ResultSingleBean boutiquBean = (ResultSingleBean) ResponseParser.parseByType(response, 8);
                    if ("0".equals(boutiquBean.getRetCode())) {
                        // The raw PagerBean is cast to the typed field unchecked.
                        boutiquePager = (PagerBean) boutiquBean.getRetObj();
                        boutiqueAdapter = new BoutiqueSaleAdapter(boutiquePager, getActivity());
                        boutiqueList.setAdapter(boutiqueAdapter);
                        loadingView.setLoadingState(4);
                    }else {
                        loadingView.setLoadingState(2);//服务器错误
                    }
                    break;
            }
        }
    }

    @Override
    public void onError(String errMsg, int callType) {
        // Both call types end here with the same state and no toast, whichever request failed.
        loadingView.setLoadingState(1);//网络错误
    }

    private void filterBanners(){
        // Only entries whose typeId is 4 survive, and each entry is cast to BannerBean.
        // Non-matching entries are gathered and removed after the loop, so indexes stay valid
        // while iterating.
        if (bannerList != null) {
            List<BaseBean> deleteList = new ArrayList<>();
            for (int i = 0; i < bannerList.size(); i++) {
                if (((BannerBean) bannerList.get(i)).getTypeId() != 4) {
                    deleteList.add(bannerList.get(i));
                }
            }
            bannerList.removeAll(deleteList);
        }
    }
}

/*
 * Home screen that shows a banner carousel above a list of strategy entries for one of six
 * selectable groups. At view setup it restores the last chosen group from AppPrefs, sizes views
 * from the screen width, shows any JSON cached by CacheManager right away, and then sends two
 * requests: index 0 for banners and index 1 for the group's strategies. onSuccess parses each
 * response, caches it and rebinds the matching adapter. A group click records selectedGroup and
 * sends a request, but currentGroup, the highlight and the saved preference change only when that
 * request succeeds. onThemeChanged recolours the whole screen.
 */
package cc.android.supu.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.CacheManager;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;

import cc.android.supu.adapter.BannerAdapter;
import cc.android.supu.adapter.StrategyAdapter;
import cc.android.supu.app.MyApplication;
import cc.android.supu.db.BrandDataProvider;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.StrategyBean;
import cc.android.supu.bean.greenbean.StrategyGroupBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.common.CustomToast;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.common.BitmapCache;
import cc.android.supu.view.CustomScrollView;
import cc.android.supu.view.CycleIndicator;
import cc.android.supu.view.CycleViewPager;
import cc.android.supu.view.LoadingDialog;

import com.android.volley.toolbox.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.fragment_recommend)
public class FragmentRecommend extends BaseFragment implements
        ApiCall.ResultCallback {

    @ViewById(R.id.rootLayout)
    LinearLayout rootLayout;

    @ViewById(R.id.title_view)
    TextView titleView;

    @ViewById(R.id.scrollView)
    CustomScrollView scrollView;

    @ViewById(R.id.bannerContainer)
    LinearLayout bannerContainer;

    @ViewById(R.id.bannerPager)
    CycleViewPager bannerPager;

    BannerAdapter bannerAdapter;

    @ViewById(R.id.bannerIndicator)
    CycleIndicator bannerIndicator;

    @ViewById(R.id.placeholder_layout)
    RelativeLayout placeholderLayout;

    @ViewById(R.id.content_layout)
    LinearLayout contentLayout;

    @ViewById(R.id.recyclerView_recommend)
    RecyclerView recyclerView;
    ImageLoader imageLoader;
    private LinearLayoutManager layoutManager;

    List<BaseBean> bannerBeans;

    StrategyBean strategyBean;

    StrategyAdapter recommendAdapter;

    @ViewById(R.id.groupLayout1)
    LinearLayout groupLayout1;
    @ViewById(R.id.groupButton1)
    LinearLayout groupButton1;
    @ViewById(R.id.groupImage1)
    SimpleDraweeView groupImage1;
    @ViewById(R.id.groupName1)
    TextView groupName1;

    @ViewById(R.id.groupLayout2)
    LinearLayout groupLayout2;
    @ViewById(R.id.groupButton2)
    LinearLayout groupButton2;
    @ViewById(R.id.groupImage2)
    SimpleDraweeView groupImage2;
    @ViewById(R.id.groupName2)
    TextView groupName2;

    @ViewById(R.id.groupLayout3)
    LinearLayout groupLayout3;
    @ViewById(R.id.groupButton3)
    LinearLayout groupButton3;
    @ViewById(R.id.groupImage3)
    SimpleDraweeView groupImage3;
    @ViewById(R.id.groupName3)
    TextView groupName3;

    @ViewById(R.id.groupLayout4)
    LinearLayout groupLayout4;
    @ViewById(R.id.groupButton4)
    LinearLayout groupButton4;
    @ViewById(R.id.groupImage4)
    SimpleDraweeView groupImage4;
    @ViewById(R.id.groupName4)
    TextView groupName4;

    @ViewById(R.id.groupLayout5)
    LinearLayout groupLayout5;
    @ViewById(R.id.groupButton5)
    LinearLayout groupButton5;
    @ViewById(R.id.groupImage5)
    SimpleDraweeView groupImage5;
    @ViewById(R.id.groupName5)
    TextView groupName5;

    @ViewById(R.id.groupLayout6)
    LinearLayout groupLayout6;
    @ViewById(R.id.groupButton6)
    LinearLayout groupButton6;
    @ViewById(R.id.groupImage6)
    SimpleDraweeView groupImage6;
    @ViewById(R.id.groupName6)
    TextView groupName6;

    private List<StrategyGroupBean> groupBeans;

    /**
     * 1-based number (1..6) of the group whose data is on screen; it changes only through
     * applySelectedGroup.
     */
    private int currentGroup = 1;

    /**
     * 1-based number of the group most recently requested; it becomes currentGroup once its
     * request succeeds.
     */
    private int selectedGroup = 1;

    private long bannerLoadTime = 0;

    private LoadingDialog loadingDialog;

    /**
     * groupBeans needs at least six entries and the saved group must be 1..6, because it is used
     * as a 1-based index: a saved 3 reads groupBeans.get(2). setupLayout runs before
     * loadCachedData because the latter may show loadingDialog and set an adapter on recyclerView,
     * both of which setupLayout prepares.
     */
    @AfterViews
    void initAfterViews() {
        currentGroup = AppPrefs.getInstance().getRecommendGroup();
        selectedGroup = AppPrefs.getInstance().getRecommendGroup();

        imageLoader = new ImageLoader(MyApplication.getInstance().getRequestQueue(), BitmapCache.getInstance());

        groupBeans = BrandDataProvider.getStrategyGroups();

        setupLayout();

        loadCachedData();

        requestPictureList();
        // The group id string is parsed with Integer.valueOf, which throws NumberFormatException
        // if it is not numeric. selectedGroup equals currentGroup at this point, so a success
        // caches under the group that is already shown.
        requestStrategy(Integer.valueOf(groupBeans.get(currentGroup - 1).getGroupId()));
        bindGroupViews();
        updateGroupSelection(currentGroup - 1);

        // The placeholder starts visible and the content hidden; animatePlaceholder switches
        // between them later.
        placeholderLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }

    /**
     * List positions 0..5 map to the six view slots in order; updateGroupSelection sets these
     * images again and swaps one for its selected image.
     */
    private void bindGroupViews() {
        groupImage1.setImageURI(Uri.parse(groupBeans.get(0).getImage()));
        groupImage2.setImageURI(Uri.parse(groupBeans.get(1).getImage()));
        groupImage3.setImageURI(Uri.parse(groupBeans.get(2).getImage()));
        groupImage4.setImageURI(Uri.parse(groupBeans.get(3).getImage()));
        groupImage5.setImageURI(Uri.parse(groupBeans.get(4).getImage()));
        groupImage6.setImageURI(Uri.parse(groupBeans.get(5).getImage()));

        groupName1.setText(groupBeans.get(0).getGroupName());
        groupName2.setText(groupBeans.get(1).getGroupName());
        groupName3.setText(groupBeans.get(2).getGroupName());
        groupName4.setText(groupBeans.get(3).getGroupName());
        groupName5.setText(groupBeans.get(4).getGroupName());
        groupName6.setText(groupBeans.get(5).getGroupName());
    }

    private void setupLayout() {
        loadingDialog = LoadingDialog.create(getActivity());

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // A single LayoutParams object is shared by all six buttons, so they always have the same
        // size. For a 1080 px wide screen: height (int) 162.0 = 162 and width (int) 151.2 = 151.
        ViewGroup.LayoutParams layoutParams1 = groupButton1.getLayoutParams();
        layoutParams1.height = (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.15);
        layoutParams1.width = (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.14);
        groupButton1.setLayoutParams(layoutParams1);
        groupButton2.setLayoutParams(layoutParams1);
        groupButton3.setLayoutParams(layoutParams1);
        groupButton4.setLayoutParams(layoutParams1);
        groupButton5.setLayoutParams(layoutParams1);
        groupButton6.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2 = groupImage1.getLayoutParams();
        // The six icons share one params object as well; at 1080 px each side is (int) 97.2 = 97.
        layoutParams2.height = (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.09);
        layoutParams2.width = (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.09);
        groupImage1.setLayoutParams(layoutParams2);
        groupImage2.setLayoutParams(layoutParams2);
        groupImage3.setLayoutParams(layoutParams2);
        groupImage4.setLayoutParams(layoutParams2);
        groupImage5.setLayoutParams(layoutParams2);
        groupImage6.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams3 = bannerPager.getLayoutParams();
        layoutParams3.width = ScreenUtils.getScreenWidth(getActivity());
        // The banner keeps a 72:34 width-to-height ratio using integer division; at 1080 px the
        // height is 1080 * 34 / 72 = 510.
        layoutParams3.height = ScreenUtils.getScreenWidth(getActivity()) * 34 / 72;
        bannerPager.setLayoutParams(layoutParams3);
        bannerPager.setOffscreenPageLimit(5);

        // The listener receives this fragment, which keeps it reachable for as long as the scroll
        // view holds the listener.
        scrollView.setOnScrollListener(new RecommendScrollListener(this));

        // Dim the group icons in night mode
        if (AppPrefs.getInstance().isNightMode()) {
            groupImage1.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            groupImage2.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            groupImage3.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            groupImage4.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            groupImage5.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            groupImage6.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            // A white MULTIPLY filter leaves the icon colours unchanged. onThemeChanged applies
            // the same pair of filters when the theme switches.
            groupImage1.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            groupImage2.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            groupImage3.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            groupImage4.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            groupImage5.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            groupImage6.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Cached JSON goes through the same parse type codes that onSuccess uses, so cached and live
     * data are read the same way. The loading dialog is shown only when the banner cache is empty;
     * a missing group cache shows nothing. A cached entry whose retCode is not "0" is ignored.
     */
    public void loadCachedData() {
        JSONObject obj1 = CacheManager.getInstance().loadJsonFromDatabase("recommend_banner");
        if (obj1 != null) {
            ResultListBean resultListBean = (ResultListBean) ResponseParser
                    .parseByType(obj1, 55);
            if ("0".equals(resultListBean.getRetCode())) {
                bannerBeans = resultListBean.getListBean();
                bannerAdapter = new BannerAdapter(bannerBeans, getFragmentManager());
                bannerPager.setAdapter(bannerAdapter);
                bannerIndicator.setViewPager(bannerPager);
            }
        } else {
            loadingDialog.show();
        }

        // The key is built the same way cacheGroupData writes it: group 4 reads
        // "recommend_group_4".
        JSONObject obj2 = CacheManager.getInstance().loadJsonFromDatabase("recommend_group_" + currentGroup);
        if (obj2 != null) {
            ResultSingleBean resultSingleBean = (ResultSingleBean) ResponseParser
                    .parseByType(obj2, 131);
            if ("0".equals(resultSingleBean.getRetCode())) {
                strategyBean = (StrategyBean) resultSingleBean.getRetObj();
                recommendAdapter = new StrategyAdapter(strategyBean, getActivity());
                recyclerView.setAdapter(recommendAdapter);
                resizeRecyclerView(strategyBean.getStrategyList().size());
            }
        }
    }

    public void requestPictureList() {
        // The final 0 is the index that comes back to onSuccess or onError, where it selects the
        // banner branch.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("common/", "GetPicList"), this, 0).send();
    }

    private void requestStrategy(int groupId) {
        // Uses index 1, which routes the response to the strategy branch of onSuccess.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("v2/strategy/", "GetStrategyById"),
                ApiEndpoints.strategyParams(groupId), this, 1).send();
    }

    @Override
    public void onSuccess(JSONObject response, int index) {
        // The dialog is dismissed before the activity check, so it closes even when the response
        // arrives after the screen is finishing.
        loadingDialog.dismiss();
        if (getActivity() == null || getActivity().isFinishing()) return;
        ResultListBean resultListBean;
        ResultSingleBean resultSingleBean;
        switch (index) {
            case 0:
                resultListBean = (ResultListBean) ResponseParser
                        .parseByType(response, 55);
                if ("0".equals(resultListBean.getRetCode())) {
                    // The timestamp and the cache are written only for a successful response,
                    // which leaves a failed refresh with the previous cached banners.
                    bannerLoadTime = System.currentTimeMillis();
                    CacheManager.getInstance().saveJsonToDatabase("recommend_banner", response);
                    bannerBeans = resultListBean.getListBean();
                    bannerAdapter = new BannerAdapter(bannerBeans, getFragmentManager());
                    bannerPager.setAdapter(bannerAdapter);
                    bannerIndicator.setViewPager(bannerPager);
                }
                break;
            case 1:
                resultSingleBean = (ResultSingleBean) ResponseParser
                        .parseByType(response, 131);
                if ("0".equals(resultSingleBean.getRetCode())) {
                    // The cache key uses selectedGroup as it stands when the response arrives, not
                    // the group id carried in the request.
                    cacheGroupData(selectedGroup, response);
                    strategyBean = (StrategyBean) resultSingleBean.getRetObj();
                    recommendAdapter = new StrategyAdapter(strategyBean, getActivity());
                    recyclerView.setAdapter(recommendAdapter);
                    resizeRecyclerView(strategyBean.getStrategyList().size());

                    // Commits the selection only after the new list is bound, so highlight,
                    // currentGroup and the stored preference never run ahead of the data shown.
                    applySelectedGroup();
                }
                break;
        }
    }

    /**
     * Writes under "recommend_group_" plus i, the key loadCachedData reads. Values outside 1..6
     * store nothing.
     */
    private void cacheGroupData(int i, JSONObject response) {
        switch (i) {
            case 1:
                CacheManager.getInstance().saveJsonToDatabase("recommend_group_1", response);
                break;
            case 2:
                CacheManager.getInstance().saveJsonToDatabase("recommend_group_2", response);
                break;
            case 3:
                CacheManager.getInstance().saveJsonToDatabase("recommend_group_3", response);
                break;
            case 4:
                CacheManager.getInstance().saveJsonToDatabase("recommend_group_4", response);
                break;
            case 5:
                CacheManager.getInstance().saveJsonToDatabase("recommend_group_5", response);
                break;
            case 6:
                CacheManager.getInstance().saveJsonToDatabase("recommend_group_6", response);
                break;
        }
    }

    private void resizeRecyclerView(int productSize) {
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // Each row is screenWidth * 480 / 720 plus dpToPx(40), and dpToPx(8) is added once, so the
        // list gets a fixed height that covers every row. For example, at 1080 px with dpToPx(40)
        // = 120 and dpToPx(8) = 24, three items give (720 + 120) * 3 + 24 = 2544.
        layoutParams.height = (ScreenUtils.getScreenWidth(getActivity()) * 480 / 720
                + ScreenUtils.dpToPx(40))
                * productSize
                + ScreenUtils.dpToPx(8);
        layoutParams.width = ScreenUtils.getScreenWidth(getActivity());
        recyclerView.setLayoutParams(layoutParams);

    }

    @Override
    public void onError(String message, int index) {
        // Both request indexes fail the same way. On a failed group request currentGroup stays
        // unchanged, so the same button can be tapped again to retry.
        loadingDialog.dismiss();
        CustomToast.show(message, getActivity());
    }

    /**
     * i is 0-based. Every slot is first reset to grey text and its normal image, then only slot i
     * gets pink text and its selected image. A value outside 0..5 leaves all six unselected.
     */
    private void updateGroupSelection(int i) {
        groupName1.setTextColor(getResources().getColor(R.color.text_gray));
        groupName2.setTextColor(getResources().getColor(R.color.text_gray));
        groupName3.setTextColor(getResources().getColor(R.color.text_gray));
        groupName4.setTextColor(getResources().getColor(R.color.text_gray));
        groupName5.setTextColor(getResources().getColor(R.color.text_gray));
        groupName6.setTextColor(getResources().getColor(R.color.text_gray));

        groupImage1.setImageURI(Uri.parse(groupBeans.get(0).getImage()));
        groupImage2.setImageURI(Uri.parse(groupBeans.get(1).getImage()));
        groupImage3.setImageURI(Uri.parse(groupBeans.get(2).getImage()));
        groupImage4.setImageURI(Uri.parse(groupBeans.get(3).getImage()));
        groupImage5.setImageURI(Uri.parse(groupBeans.get(4).getImage()));
        groupImage6.setImageURI(Uri.parse(groupBeans.get(5).getImage()));

        switch (i) {
            case 0:
                groupName1.setTextColor(getResources().getColor(R.color.pink));
                groupImage1.setImageURI(Uri.parse(groupBeans.get(0).getSelectedImage()));
                break;
            case 1:
                groupName2.setTextColor(getResources().getColor(R.color.pink));
                groupImage2.setImageURI(Uri.parse(groupBeans.get(1).getSelectedImage()));
                break;
            case 2:
                groupName3.setTextColor(getResources().getColor(R.color.pink));
                groupImage3.setImageURI(Uri.parse(groupBeans.get(2).getSelectedImage()));
                break;
            case 3:
                groupName4.setTextColor(getResources().getColor(R.color.pink));
                groupImage4.setImageURI(Uri.parse(groupBeans.get(3).getSelectedImage()));
                break;
            case 4:
                groupName5.setTextColor(getResources().getColor(R.color.pink));
                groupImage5.setImageURI(Uri.parse(groupBeans.get(4).getSelectedImage()));
                break;
            case 5:
                groupName6.setTextColor(getResources().getColor(R.color.pink));
                groupImage6.setImageURI(Uri.parse(groupBeans.get(5).getSelectedImage()));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll is toggled only once a banner adapter exists, whether it came from the cache
        // or the network. An adapter set after onResume does not start scrolling here.
        if (bannerAdapter != null) {
            bannerPager.startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerAdapter != null) {
            bannerPager.stopAutoScroll();
        }
    }

    @Click({R.id.groupButton1, R.id.groupButton2, R.id.groupButton3, R.id.groupButton4,
            R.id.groupButton5, R.id.groupButton6})
    void onGroupClick(View view) {
        // Tapping the group already shown does nothing. Otherwise, tapping button 3 while group 1
        // is shown opens the dialog, requests groupBeans.get(2)'s id and sets selectedGroup to 3,
        // while currentGroup stays 1 until success.
        switch (view.getId()) {
            case R.id.groupButton1:
                if (currentGroup != 1) {
                    loadingDialog.show();
                    requestStrategy(Integer.valueOf(groupBeans.get(0).getGroupId()));
                    selectedGroup = 1;
                }
                break;
            case R.id.groupButton2:
                if (currentGroup != 2) {
                    loadingDialog.show();
                    requestStrategy(Integer.valueOf(groupBeans.get(1).getGroupId()));
                    selectedGroup = 2;
                }
                break;
            case R.id.groupButton3:
                if (currentGroup != 3) {
                    loadingDialog.show();
                    requestStrategy(Integer.valueOf(groupBeans.get(2).getGroupId()));
                    selectedGroup = 3;
                }
                break;
            case R.id.groupButton4:
                if (currentGroup != 4) {
                    loadingDialog.show();
                    requestStrategy(Integer.valueOf(groupBeans.get(3).getGroupId()));
                    selectedGroup = 4;
                }
                break;
            case R.id.groupButton5:
                if (currentGroup != 5) {
                    loadingDialog.show();
                    requestStrategy(Integer.valueOf(groupBeans.get(4).getGroupId()));
                    selectedGroup = 5;
                }
                break;
            case R.id.groupButton6:
                if (currentGroup != 6) {
                    loadingDialog.show();
                    requestStrategy(Integer.valueOf(groupBeans.get(5).getGroupId()));
                    selectedGroup = 6;
                }
                break;
        }
    }

    private void applySelectedGroup() {
        // Persisting the group here lets the next initAfterViews restore it, both for the
        // highlight and for the cache key.
        currentGroup = selectedGroup;
        updateGroupSelection(selectedGroup - 1);
        AppPrefs.getInstance().setRecommendGroup(selectedGroup);
    }

    // 0 shows the content layout, 1 shows the placeholder layout
    final void animatePlaceholder(final int state) {
        // Any running animation on both layouts is cleared first, so a quick switch doesn't leave
        // the previous animation playing. Values other than 0 and 1 do nothing.
        switch (state) {
            case 0:
                placeholderLayout.clearAnimation();
                contentLayout.clearAnimation();

                final Animation contentAnimation = AnimationUtils.loadAnimation(getActivity(),
                        R.anim.page_out_to_right);
                placeholderLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);

                contentLayout.startAnimation(contentAnimation);
                break;
            case 1:
                placeholderLayout.clearAnimation();
                contentLayout.clearAnimation();

                final Animation animation = AnimationUtils.loadAnimation(getActivity(),
                        R.anim.page_out_to_left);
                placeholderLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                placeholderLayout.startAnimation(animation);
                break;
        }
    }

    @Override
    public void onThemeChanged() {
        // Notifying both adapters makes their rows rebind so they can pick up the new theme.
        if (bannerAdapter != null) {
            bannerAdapter.notifyDataSetChanged();
        }
        if (recommendAdapter != null) {
            recommendAdapter.notifyDataSetChanged();
        }
        // rootLayout is null until views are bound; the other views and loadingDialog, set up in
        // initAfterViews, are used only behind this check.
        if (rootLayout != null) {
            if (AppPrefs.getInstance().isNightMode()) {
                rootLayout.setBackgroundColor(getResources().getColor(R.color.main_bg_black));
                placeholderLayout.setBackgroundColor(getResources().getColor(R.color.main_bg_black));
                contentLayout.setBackgroundColor(getResources().getColor(R.color.main_bg_black));
                groupLayout1.setBackgroundResource(R.drawable.bg_recommend_orange_filter);
                groupLayout2.setBackgroundResource(R.drawable.bg_recommend_orange_filter);
                groupLayout3.setBackgroundResource(R.drawable.bg_recommend_orange_filter);
                groupLayout4.setBackgroundResource(R.drawable.bg_recommend_orange_filter);
                groupLayout5.setBackgroundResource(R.drawable.bg_recommend_orange_filter);
                groupLayout6.setBackgroundResource(R.drawable.bg_recommend_orange_filter);
                loadingDialog.setIndicatorColor(getResources().getColor(R.color.loading_indicator_black_filter));
                recyclerView.setBackgroundColor(getResources().getColor(R.color.main_bg_black));
                titleView.setTextColor(getResources().getColor(R.color.text_white));
                // Same grey MULTIPLY dimming that setupLayout applies at start in night mode, so
                // the icons match whichever way the theme was reached.
                groupImage1.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                groupImage2.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                groupImage3.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                groupImage4.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                groupImage5.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                groupImage6.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            } else {
                rootLayout.setBackgroundColor(getResources().getColor(R.color.main_bg_white));
                placeholderLayout.setBackgroundColor(getResources().getColor(R.color.main_bg_white));
                contentLayout.setBackgroundColor(getResources().getColor(R.color.main_bg_white));
                groupLayout1.setBackgroundResource(R.drawable.bg_recommend_orange);
                groupLayout2.setBackgroundResource(R.drawable.bg_recommend_orange);
                groupLayout3.setBackgroundResource(R.drawable.bg_recommend_orange);
                groupLayout4.setBackgroundResource(R.drawable.bg_recommend_orange);
                groupLayout5.setBackgroundResource(R.drawable.bg_recommend_orange);
                groupLayout6.setBackgroundResource(R.drawable.bg_recommend_orange);
                loadingDialog.setIndicatorColor(getResources().getColor(R.color.loading_indicator_white_filter));
                recyclerView.setBackgroundColor(getResources().getColor(R.color.main_bg_white));
                titleView.setTextColor(getResources().getColor(R.color.text_gray));
                groupImage1.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                groupImage2.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                groupImage3.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                groupImage4.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                groupImage5.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                groupImage6.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            }
        }
    }
}

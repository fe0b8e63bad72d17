/*
 * Shows a search screen with a left-hand list of top-level categories and a right-hand pane of
 * brands and sub-categories for the chosen one. Once the views are bound, it requests the category
 * list under request code 0. On success it fills the left adapter and requests brands for the
 * first category under code 1. Each brand answer is cached by category id and shown by replacing
 * the right pane with a new FragmentSearchRight. Two loading views report progress: loading for
 * the category list, and the static loadingView for the brand pane, which the right fragment also
 * updates. setup applies day or night backgrounds and passes the call on to the right fragment.
 */
package cc.android.supu.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.activity.SearchHistoryActivity_;
import cc.android.supu.adapter.CategoryAdapter;
import cc.android.supu.bean.CateBrandListBean;
import cc.android.supu.bean.CategoryListBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.StringUtils;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.fragment_search)
public class FragmentSearch extends BaseFragment implements ApiCall.ResultCallback {
    @ViewById(R.id.rv_category_list)
    RecyclerView categoryList;

    @ViewById(R.id.loading)
    LoadingView loading;

    /**
     * Static, so it holds the view from whichever instance was injected last, until that view is
     * destroyed. FragmentSearchRight reads it to end the loading state.
     */
    @ViewById(R.id.loading_view)
    public static LoadingView loadingView;

    @ViewById(R.id.view_main)
    LinearLayout mainView;

    @ViewById(R.id.ll_category)
    LinearLayout categoryLayout;

    @ViewById(R.id.ll_search_top)
    LinearLayout searchTopLayout;

    @ViewById(R.id.rl_search_top1)
    RelativeLayout searchTopBar;

    @ViewById(R.id.tv_search_top)
    TextView searchTopText;

    /**
     * Created only when a non-empty category list arrives, so it stays null until then; setup
     * checks for that, refreshBrands does not.
     */
    CategoryAdapter categoryAdapter;
    FragmentSearchRight rightFragment;
    LinearLayoutManager layoutManager;
    List<CategoryListBean> categories;
    private FragmentManager fragmentManager;

    /**
     * Id of the category whose brands are being loaded or shown. It is set to the first category
     * after the list loads, and to the last entry of idList in refreshBrands.
     */
    private String currentCategoryId;
    /**
     * Holds the category ids that have had a brand answer stored; refreshBrands uses it to choose
     * between the cache and a new request.
     */
    private HashSet<String> loadedIds;
    private CateBrandListBean currentBrand;
    /**
     * True until the first brand answer is handled; that answer is always shown, while later
     * answers are shown only when brandCached is true.
     */
    private boolean firstLoad = true;
    private boolean brandCached = false;

    /**
     * Maps a category id to the brand bean received for it, so that reselecting a category can
     * skip the network.
     */
    public HashMap<String, CateBrandListBean> brandCache;

    String firstCategoryId;
    List<String> idList = new ArrayList<>();

    private OnItemClickListener categoryListener = new SearchCategorySelectListener(this);

    /**
     * initViews must come first, because it creates loadedIds, brandCache and fragmentManager,
     * which the response callbacks use, and it attaches the error listeners.
     */
    @AfterViews
    void onViewsReady() {
        initViews();
        loadCategories();
        loading.setLoadingState(0);
        setup();
    }

    /**
     * 加载顶部分类一级列表
     */
    private void loadCategories() {
        // Sends pidParams(0) under request code 0, so that onSuccess and onError route the answer
        // to the left-hand list.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Goods/", "CategoryList"), ApiEndpoints.pidParams(0), this, 0).send();
    }

    /**
     * 加载右侧品牌子列表
     * @param id 分类ID
     * @param requestCode 请求码
     */
    final void loadBrands(String id, int requestCode) {
        // Puts the brand pane into state 0 before the request; the right fragment sets 4 when its
        // lists are built, and the callbacks set 1, 2 or 3 on failure.
        loadingView.setLoadingState(0);
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Goods/", "CateBrandList"), ApiEndpoints.categoryIdParams(id), this, requestCode)
                .send();
    }

    /**
     * 刷新右侧细节列表
     * @param id 分类ID
     * @param requestCode 请求码
     */
    final void refreshBrands(String id, int requestCode) {
        // Leaves currentCategoryId at the last id in idList; when idList is empty, it keeps its
        // previous value.
        for (String subId : idList) {
            currentCategoryId = subId;
        }
        // brandCached ends up true only for an id not yet in loadedIds; that is, true means a
        // request is needed.
        if (loadedIds.contains(id)) {
            brandCached = false;
        } else {
            brandCached = true;
        }
        if (brandCached) {
            // A request goes out only while currentCategoryId still matches the adapter's selected
            // row, so a stale id sends nothing.
            if (currentCategoryId.equals(categories.get(categoryAdapter.getSelectedIndex()).getId())) {
                loadBrands(currentCategoryId, requestCode);
            }
        } else {
            // Example: id "7" is in loadedIds and brandCache holds a bean for it, and row "7" is
            // selected. The cached bean is then shown with no request. If no bean is cached, it is
            // fetched again.
            if (brandCache.get(id) == null) {
                if (currentCategoryId.equals(categories.get(categoryAdapter.getSelectedIndex()).getId())) {
                    loadBrands(currentCategoryId, requestCode);
                }
            } else if (id.equals(categories.get(categoryAdapter.getSelectedIndex()).getId())) {
                showBrand(brandCache.get(currentCategoryId));
            } else {
                loadBrands(currentCategoryId, requestCode);
            }
        }
    }

    /**
     * Both views are bound to this handler, but only the search text does anything: it opens the
     * search-history screen with a slide-in transition.
     */
    @Click({R.id.tv_search_top, R.id.loading})
    void onSearchClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search_top:
                SearchHistoryActivity_.intent(getActivity()).start();
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
                break;
            default:
                break;
        }
    }

    /**
     * A null bean leaves the right pane as it was. commitAllowingStateLoss lets the replace go
     * through even after the activity has saved its state, and that change is lost if the activity
     * is later restored.
     */
    private void showBrand(CateBrandListBean brand) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (brand != null) {
            rightFragment = FragmentSearchRight_
                    .builder()
                    .withBrand(brand)
                    .newFragment();
            ft.replace(R.id.view_content_search, rightFragment);
            ft.commitAllowingStateLoss();
        }
    }

    private void initViews() {
        loading.setTextError("数据开小差了，请稍后再试!...");
        // loadingView is static and is read here without a null check, so it must already be
        // injected from this fragment's layout.
        loadingView.setTextError("数据开小差了，请稍后再试!...");
        loadedIds = new HashSet<>();
        // Uses the activity's fragment manager, not a child manager, so view_content_search is
        // looked up in the activity's fragment container.
        fragmentManager = getActivity().getSupportFragmentManager();
        brandCache = new HashMap<>();
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        categoryList.setLayoutManager(layoutManager);
        categoryList.setHasFixedSize(true);
        // Each loading view gets its own error-click listener, one for the category list and one
        // for the brand pane.
        loading.setOnErrorClickListener(new SearchRetryListener(this));
        loadingView.setOnErrorClickListener(new SearchPageLoadListener(this));
    }


    @Override
    public void onSuccess(JSONObject response, int requestCode) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        switch (requestCode) {
            case 0:
                ResultListBean resultCategoryListBean
                        = (ResultListBean) ResponseParser.parseByType(response, 33);
                String retCode = resultCategoryListBean.getRetCode();
                // Only retCode "0" counts as success. Any other code puts the list view in state
                // 2, and a null or empty list puts it in state 3.
                if ("0".equals(retCode)) {
                    categories = (ArrayList) resultCategoryListBean.getListBean();
                    if (categories!= null && !categories.isEmpty()) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        categoryAdapter = new CategoryAdapter(getActivity(), categories);
                        categoryList.setAdapter(categoryAdapter);
                        categoryAdapter.setListener(categoryListener);
                        loading.setLoadingState(4);
                        // The first category is shown first: its id is requested under code 1, so
                        // the answer reaches the brand branch below.
                        firstCategoryId = String.valueOf(categories.get(0).getId());
                        currentCategoryId = firstCategoryId;
                        if (!StringUtils.isNullOrBlank(firstCategoryId)) {
                            loadBrands(firstCategoryId, 1);
                        }
                        return;
                    }
                    loading.setLoadingState(3);
                } else {
                    loading.setLoadingState(2);
                }
                break;
            case 1:
                ResultSingleBean resultCateBrandListBean
                        = (ResultSingleBean) ResponseParser.parseByType(response, 18);
                String retCodeBrand = resultCateBrandListBean.getRetCode();
                if ("0".equals(retCodeBrand)) {
                    currentBrand = (CateBrandListBean) resultCateBrandListBean.getRetObj();
                    if (currentBrand != null) {
                        // The bean is recorded under firstCategoryId, whatever id the request
                        // carried.
                        loadedIds.add(firstCategoryId);
                        brandCache.put(firstCategoryId, currentBrand);
                        // The first brand answer is always displayed and clears firstLoad. After
                        // that, an answer is shown only if refreshBrands last set brandCached to
                        // true.
                        if (firstLoad) {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                showBrand(currentBrand);
                            }
                            firstLoad = false;
                        } else {
                            if (brandCached) {
                                if (getActivity() == null || getActivity().isFinishing()) {
                                    return;
                                }
                                showBrand(currentBrand);
                            }
                        }
                        return;
                    }
                    loadingView.setLoadingState(3);
                } else {
                    loadingView.setLoadingState(2);
                }
                break;
        }
    }

    @Override
    public void onError(String errorMsg, int requestCode) {
        // As in onSuccess, an answer that arrives after the activity is gone is dropped.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // A category-list failure sets state 1 and shows the message as a toast; a brand failure
        // only sets the brand pane to state 1.
        switch (requestCode) {
            case 0:
                loading.setLoadingState(1);
                CustomToast.showToast(errorMsg, getActivity());
                break;
            case 1:
                loadingView.setLoadingState(1);
                break;
        }
    }

    @Override
    public void setup() {
        if (AppPrefs.getInstance().isThemeSupported()) {
            mainView.setBackgroundColor(getThemeColor(R.color.allActivityBackground_night));
            categoryLayout.setBackgroundColor(getThemeColor(R.color.allActivityBackground_night));
            searchTopLayout.setBackgroundResource(R.mipmap.bg_title_night);
            searchTopBar.setBackgroundResource(R.drawable.bg_edit_text_night);
            searchTopText.setBackgroundResource(R.drawable.bg_edit_text_night);
        } else {
            mainView.setBackgroundColor(getThemeColor(R.color.allBackground_white_normal));
            categoryLayout.setBackgroundColor(getThemeColor(R.color.allBackground_white_normal));
            searchTopLayout.setBackgroundResource(R.mipmap.bg_title_normal);
            searchTopBar.setBackgroundResource(R.drawable.bg_edit_text);
            searchTopText.setBackgroundResource(R.drawable.bg_edit_text);
        }
        if (categoryAdapter != null && currentBrand != null) {
            categoryAdapter.notifyDataSetChanged();
        }
        if (rightFragment != null) {
            rightFragment.setup();
        }
        // Both loading views are updated too, so their look follows the same theme setting.
        loading.setPage();
        loadingView.setPage();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

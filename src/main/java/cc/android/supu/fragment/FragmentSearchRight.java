/*
 * Builds the right-hand pane for one category from the CateBrandListBean in its arguments: a list
 * of sub-category groups, and a single "热卖品牌" group that holds the brands. Once the views are
 * bound, it sets layout managers, then adapters, then theme colours. Finally it sets
 * FragmentSearch's static loading view to state 4. adjustHeight gives the sub-category list a
 * fixed pixel height computed from its item counts and the screen width.
 */
package cc.android.supu.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.adapter.BrandGroupAdapter;
import cc.android.supu.adapter.CategoryGroupAdapter;
import cc.android.supu.bean.BrandBean;
import cc.android.supu.bean.CateBrandListBean;
import cc.android.supu.bean.CategoryListBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.view.FullyLinearLayoutManager;
import cc.android.supu.view.MyScrollview;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_search_right)
public class FragmentSearchRight extends BaseFragment {

    @ViewById(R.id.main_scroll)
    MyScrollview scrollView;

    @ViewById(R.id.rv_search_parent)
    RecyclerView parentList;

    @ViewById(R.id.rv_brand_group)
    RecyclerView brandList;

    /**
     * Filled from the fragment arguments before the views are bound; setupAdapters reads it with
     * no null check, so the builder must supply it.
     */
    @FragmentArg
    CateBrandListBean brandBean;

    public CategoryGroupAdapter categoryAdapter;
    public BrandGroupAdapter brandAdapter;

    private FullyLinearLayoutManager parentLayoutManager;
    private FullyLinearLayoutManager brandLayoutManager;

    @AfterViews
    void onViewsReady() {
        setupLayoutManagers();
        setupAdapters();
        setup();
        // Relies on FragmentSearch.loadingView being set; that field is cleared when the search
        // fragment's view is destroyed.
        FragmentSearch.loadingView.setLoadingState(4);
    }

    /**
     * 右侧Adapter
     */
    private void setupAdapters() {
        // Keeps this fragment instance across configuration changes instead of recreating it.
        setRetainInstance(true);
        categoryAdapter = new CategoryGroupAdapter(brandBean.getCategoryDetailsList(), getActivity());
        // All brands are copied into CategoryListBean items inside one named group, so
        // BrandGroupAdapter receives the same group-of-items shape as the categories.
        List<CategoryListBean> brands = new ArrayList<>();
        CategoryListBean brand = new CategoryListBean();
        brand.setName("热卖品牌");
        // This local shadows the field, so the loop reads the argument through this.brandBean.
        List<CategoryListBean> brandBean = new ArrayList<>();
        for (int i = 0; i < this.brandBean.getBrandList().size(); i++) {
            CategoryListBean brandName = new CategoryListBean();
            brandName.setName(this.brandBean.getBrandList().get(i).getName());
            brandName.setId(this.brandBean.getBrandList().get(i).getId());
            brandName.setParentId(this.brandBean.getBrandList().get(i).getParentId());
            brandName.setLogo(this.brandBean.getBrandList().get(i).getLogo());
            brandBean.add(brandName);
        }
        brand.setCategoryDetailsList(brandBean);
        brands.add(brand);
        brandAdapter = new BrandGroupAdapter(brands, getActivity());
        // Must run after categoryAdapter is assigned; otherwise adjustHeight computes the height
        // but never applies it.
        adjustHeight(this.brandBean.getCategoryDetailsList().size(), this.brandBean.getCategoryDetailsList());
        parentList.setAdapter(categoryAdapter);
        brandList.setAdapter(brandAdapter);
        categoryAdapter.notifyDataSetChanged();
        brandAdapter.notifyDataSetChanged();
    }

    /**
     * 设置布局显示
     */
    private void setupLayoutManagers() {
        parentLayoutManager = new FullyLinearLayoutManager(getActivity());
        parentLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        parentList.setLayoutManager(parentLayoutManager);
        parentList.setFocusable(false);
        brandLayoutManager = new FullyLinearLayoutManager(getActivity());
        brandLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        brandList.setLayoutManager(brandLayoutManager);
        brandList.setFocusable(false);
    }


    @Override
    public void setup() {
        if (AppPrefs.getInstance().isThemeSupported()) {
            scrollView.setBackgroundColor(getThemeColor(R.color.allActivityBackground_night));
        } else {
            scrollView.setBackgroundColor(getThemeColor(R.color.allBackground_white_normal));
        }
        if (categoryAdapter != null) {
            categoryAdapter.notifyDataSetChanged();
        }
        if (brandAdapter != null) {
            brandAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 动态调整右侧列表的高度
     * @param i 分类个数
     */
    public void adjustHeight(int i, List<CategoryListBean> categoryListBeen) {
        int categoryHeight = 0;
        for (int j = 0; j < i; j++) {
            if (categoryListBeen.get(j).getCategoryDetailsList().size() % 3 == 0) {
                categoryHeight += ScreenUtils.dpToPx(45) + (ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dpToPx(90)) / 3 / 2
                        + ScreenUtils.dpToPx(24)
                        + ((categoryListBeen.get(j).getCategoryDetailsList().size()) / 3 - 1)
                        * ((ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dpToPx(90)) / 3 / 2 + ScreenUtils.dpToPx(24));
            } else {
                categoryHeight += ScreenUtils.dpToPx(45) + (ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dpToPx(90)) / 3 / 2
                        + ScreenUtils.dpToPx(24)
                        + ((categoryListBeen.get(j).getCategoryDetailsList().size()) / 3)
                        * ((ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dpToPx(90)) / 3 / 2 + ScreenUtils.dpToPx(24));
            }
        }
        if (categoryAdapter != null) {
            ViewGroup.LayoutParams layoutParams = parentList.getLayoutParams();
            // Adds 10dp below the summed groups; the new height is applied only when the adapter
            // exists.
            layoutParams.height = categoryHeight + ScreenUtils.dpToPx(10);
            parentList.setLayoutParams(layoutParams);
            categoryAdapter.notifyDataSetChanged();
        }
    }
}

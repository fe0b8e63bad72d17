/*
 * Builds the goods-list filter drawer from a SearchGoodsListBean: category, brand and
 * dynamic-attribute groups, each a ScreenBean holding ScreenItemBean choices, shown in three
 * RecyclerViews sized to fit their content. After the views bind, setupViews takes the current
 * selections from the hosting GoodsListActivity, fills the bean lists and then creates the
 * adapters, which are given this fragment. The confirm and reset buttons close the drawer, push
 * price, attribute and category parameters into the activity and ask it to refresh. Reset first
 * clears every selection held by the beans, the adapters, the activity and the static item-check
 * set. The code assumes its activity is a GoodsListActivity.
 */
package cc.android.supu.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.activity.GoodsListActivity;
import cc.android.supu.adapter.ScreenAdapter;
import cc.android.supu.adapter.ScreenBrandAdapter;
import cc.android.supu.adapter.ScreenCategoryAdapter;
import cc.android.supu.adapter.ScreenItemCheckAdapter;
import cc.android.supu.bean.DynamicAttributes;
import cc.android.supu.bean.ScreenBean;
import cc.android.supu.bean.ScreenItemBean;
import cc.android.supu.bean.SearchGoodsListBean;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * @desc 选品器的全部筛选条件界面
 */
@EFragment(R.layout.fragment_screen_right)
public class FragmentScreen extends BaseFragment {
    /**
     * Search result the drawer is built from; its category, brand and attribute lists and its
     * preselected ids decide which groups exist and which items start selected.
     */
    @FragmentArg
    SearchGoodsListBean goodsListBean;
    /**
     * Only the value 3 shows the reset button (see initLayoutManagers).
     */
    @FragmentArg
    int screenType;
    @ViewById(R.id.rv_screen_category)
    RecyclerView categoryRecycler;
    @ViewById(R.id.rv_screen_brand)
    RecyclerView brandRecycler;
    @ViewById(R.id.rv_screen_dyn)
    RecyclerView dynamicRecycler;
    @ViewById(R.id.btn_screen_confirm)
    Button confirmButton;
    @ViewById(R.id.btn_screen_reset)
    Button resetButton;
    @ViewById(R.id.rl_screen)
    RelativeLayout screenLayout;
    /**
     * Label for the chosen category condition, written in initAdapters.
     */
    @ViewById(R.id.screen_condition)
    TextView conditionText;
    @ViewById(R.id.rl_screen_brand)
    RelativeLayout brandLayout;
    @ViewById(R.id.screen_condition_brand)
    TextView brandConditionText;
    @ViewById(R.id.view_line3)
    View line3View;

    @ViewById(R.id.view_line4)
    View line4View;

    @ViewById(R.id.view_line2)
    View line2View;
    //布局变量
    private FullyLinearLayoutManager categoryLayoutManager;
    private FullyLinearLayoutManager dynamicLayoutManager;
    private FullyLinearLayoutManager brandLayoutManager;
    //数据变量
    private List<ScreenBean> categoryBeans;
    private List<ScreenBean> brandBeans;
    private List<ScreenBean> dynamicBeans;

    private ScreenCategoryAdapter categoryAdapter;
    private ScreenAdapter dynamicAdapter;
    private ScreenBrandAdapter brandAdapter;
    /**
     * Ids of picked categories. initLayoutManagers replaces this set with the one the activity
     * returns, and getSelectedIds joins it into selectedIds.
     */
    public HashSet<String> selectedCategoryIds;
    public HashSet<String> selectedBrandIds;
    /**
     * Category text shown in conditionText; emptied on reset.
     */
    public String categoryCondition;
    public String brandCondition;
    public String selectedIds;//筛选条件后选定的ids

    public String sortBy, sortDirection;
    /**
     * Set by onScreenClick just before applyScreen: true for reset, false for confirm. It decides
     * whether the activity's resetFilter is called.
     */
    private boolean resetMode;
    /**
     * Built last in setupViews; resetSelections sends messages 1 and 2 to it, so it must exist
     * before any reset runs.
     */
    public Handler handler;

    /**
     * Starts with empty lists and sets and an empty selectedIds, so getSelectedIds returns "" when
     * nothing has been picked.
     */
    public FragmentScreen() {
        categoryBeans = new ArrayList<>();
        brandBeans = new ArrayList<>();
        dynamicBeans = new ArrayList<>();
        selectedCategoryIds = new HashSet<>();
        selectedBrandIds=new HashSet<>();
        selectedIds="";
    }

    @AfterViews
    void setupViews() {
        // Order matters. The layout managers and the activity's selections come first.
        // bindScreenData then fills the bean lists that initAdapters hands to the adapters and
        // measures. The handler is created last.
        initLayoutManagers();
        bindScreenData();
        initAdapters();
        handler = new ScreenMessageHandler(this);
    }

    /**
     * @desc 绑定Screen的数据
     */
    private void bindScreenData() {
        // The category group is built only when the result has categories. line3View is hidden
        // here, or below when there are no attributes, and this method never shows it again.
        if (goodsListBean.getCategory().size() > 0) {
            buildCategoryScreen();
            screenLayout.setVisibility(View.VISIBLE);
        } else {
            line3View.setVisibility(View.GONE);
            screenLayout.setVisibility(View.GONE);
        }
        // The brand section shows only when there are brand choices, although initAdapters shows
        // brandLayout again when a brand name is preselected.
        if (goodsListBean.getBrandList().size() > 0) {
            buildBrandScreen();
            line4View.setVisibility(View.VISIBLE);
            brandLayout.setVisibility(View.VISIBLE);
        } else {
            brandLayout.setVisibility(View.GONE);
            line4View.setVisibility(View.GONE);
        }
        if (goodsListBean.getDynamicAttributes().size() > 0) {
            buildDynamicScreen();
        } else {
            line3View.setVisibility(View.GONE);
        }
        // Runs after buildDynamicScreen, so groups recovered from the dynamic parameter string are
        // added after the attribute groups.
        buildScreenItems();
    }

    /**
     * @desc 初始化并设置布局管理器
     */
    private void initLayoutManagers() {
        // Selections are read from the activity before any bean exists, so initAdapters can match
        // them against item ids.
        selectedCategoryIds = ((GoodsListActivity) getActivity()).getCategoryIds();
        selectedBrandIds = ((GoodsListActivity) getActivity()).getBrandNameSet();
        categoryLayoutManager = new FullyLinearLayoutManager(getActivity());
        dynamicLayoutManager = new FullyLinearLayoutManager(getActivity());
        brandLayoutManager = new FullyLinearLayoutManager(getActivity());
        categoryLayoutManager.setOrientation(FullyLinearLayoutManager.VERTICAL);
        dynamicLayoutManager.setOrientation(FullyLinearLayoutManager.VERTICAL);
        brandLayoutManager.setOrientation(FullyLinearLayoutManager.VERTICAL);
        categoryRecycler.setLayoutManager(categoryLayoutManager);
        dynamicRecycler.setLayoutManager(dynamicLayoutManager);
        brandRecycler.setLayoutManager(brandLayoutManager);
        // Only screenType 3 shows the reset button; screenType 1, for example, hides it.
        if (screenType != 3) {
            resetButton.setVisibility(View.GONE);
        } else {
            resetButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @desc 初始化Adapter
     */
    void initAdapters() {
        // The getBean(0) calls below rely on buildCategoryScreen having added exactly one group
        // whenever categories exist.
        if (goodsListBean.getCategory().size() > 0) {
            categoryAdapter = new ScreenCategoryAdapter(categoryBeans, this);
            categoryRecycler.setAdapter(categoryAdapter);
            resizeRecyclerView(categoryBeans.size(), 2, categoryBeans);
        }

        dynamicAdapter = new ScreenAdapter(dynamicBeans, this);
        dynamicRecycler.setAdapter(dynamicAdapter);
        brandAdapter = new ScreenBrandAdapter(brandBeans, this);
        brandRecycler.setAdapter(brandAdapter);
        // resizeRecyclerView acts only when the matching adapter exists, so it runs after each
        // adapter is set. Its type argument picks the list: 1 for dynamic, 2 for category, 3 for
        // brand.
        resizeRecyclerView(dynamicBeans.size(), 1, dynamicBeans);
        resizeRecyclerView(brandBeans.size(), 3, brandBeans);
        if (goodsListBean.getCategory().size() > 0) {
            // With saved picks, the label takes the name of an item whose id is in the set, and if
            // several match the last one wins. With no picks it shows group 0's own condition.
            if (selectedCategoryIds.size() > 0) {
                for (int i = 0; i < categoryBeans.size(); i++) {
                    for (int k = 0; k < categoryAdapter.getBean(i).getItemBeanList().size(); k++) {
                        if (selectedCategoryIds.contains(categoryAdapter.getBean(i).getItemBeanList().get(k).getScreenparentId())) {
                            categoryCondition = categoryAdapter.getBean(i).getItemBeanList().get(k).getScreenCondition();
                            conditionText.setText(categoryCondition);
                        }
                    }
                }
            } else {
                categoryCondition = categoryAdapter.getBean(0).getScreenCondition();
                conditionText.setText(categoryCondition);
            }
            // Copies the name of any selected item into group 0's condition, the last selected one
            // winning, and rewrites the label on each pass. When group 0 has items, the label
            // therefore ends on group 0's condition and overrides the text set just above.
            for (int k = 0; k < categoryAdapter.getBean(0).getItemBeanList().size(); k++) {
                if (categoryAdapter.getBean(0).getItemBeanList().get(k).isSelect()) {
                    categoryAdapter.getBean(0).setScreenCondition(categoryAdapter.getBean(0).getItemBeanList().get(k).getScreenCondition());

                }
                conditionText.setText(categoryAdapter.getBean(0).getScreenCondition());
            }
            screenLayout.setVisibility(View.VISIBLE);
        } else {
            screenLayout.setVisibility(View.GONE);
        }
        //品牌控制显示选中条件
        if (!StringUtils.isNullOrBlank(goodsListBean.getBrandNames())) {
            if (selectedBrandIds.size() > 0) {
                for (int i = 0; i < brandBeans.size(); i++) {
                    for (int k = 0; k < brandAdapter.getBean(i).getItemBeanList().size(); k++) {
                        if (selectedBrandIds.contains(brandAdapter.getBean(i).getItemBeanList().get(k).getScreenparentId())) {
                            brandCondition = brandAdapter.getBean(i).getItemBeanList().get(k).getScreenCondition();
                            brandConditionText.setText(brandCondition);
                        }
                    }
                }
            } else {
                // With no saved brand picks, the label shows group 0's own condition.
                brandCondition = brandAdapter.getBean(0).getScreenCondition();
                brandConditionText.setText(brandCondition);
            }
            for (int k = 0; k < brandAdapter.getBean(0).getItemBeanList().size(); k++) {
                if (brandAdapter.getBean(0).getItemBeanList().get(k).isSelect()) {
                    brandAdapter.getBean(0).setScreenCondition(brandAdapter.getBean(0).getItemBeanList().get(k).getScreenCondition());

                }
                brandConditionText.setText(brandAdapter.getBean(0).getScreenCondition());
            }
            brandLayout.setVisibility(View.VISIBLE);
        }

    }

    @Click({2131624800, 2131624799, 2131624798, 2131624042})
    void onScreenClick(View view) {
        // Reset and confirm both close the drawer and then apply the filters; a tap on the blank
        // area only closes it.
        switch (view.getId()) {
            case R.id.btn_screen_reset:
                //重置操作
                dismissScreen();
                // Selections are cleared and the three lists redrawn before applyScreen, so the
                // activity receives empty parameters. resetMode true keeps applyScreen from
                // calling resetFilter.
                resetSelections();
                if (categoryAdapter != null) {
                    categoryAdapter.notifyDataSetChanged();
                }
                if (dynamicAdapter != null) {
                    dynamicAdapter.notifyDataSetChanged();
                }
                if (brandAdapter != null) {
                    brandAdapter.notifyDataSetChanged();
                }
                resetMode = true;
                applyScreen();
                break;
            case R.id.btn_screen_confirm:
                //确定按钮
                dismissScreen();
                // false lets applyScreen call the activity's resetFilter after the refresh.
                resetMode = false;
                applyScreen();
                break;
            case R.id.main_layout:
                //空白区域
                dismissScreen();
                break;
            default:
                break;
        }
    }

    /**
     * @desc 关闭筛选界面
     */
    private void dismissScreen() {
        ((GoodsListActivity) getActivity()).toggleScreenDrawer();
    }

    /**
     * @desc 重置所有筛选选择
     */
    private void resetSelections() {
        //重置类目
        for (int i = 0; i < categoryBeans.size(); i++) {
            // Deselects each item and empties the group condition. A group with no items keeps its
            // condition, because the clearing sits inside the item loop.
            for (int k = 0; k < categoryBeans.get(i).getItemBeanList().size(); k++) {
                categoryBeans.get(i).getItemBeanList().get(k).setSelect(false);
                categoryBeans.get(i).setScreenCondition("");
            }
        }
        //重置动态属性
        for (int i = 0; i < dynamicBeans.size(); i++) {
            for (int k = 0; k < dynamicBeans.get(i).getItemBeanList().size(); k++) {
                dynamicBeans.get(i).getItemBeanList().get(k).setSelect(false);
                dynamicBeans.get(i).setScreenCondition("");
            }
        }
        //重置品牌
        for (int i = 0; i < brandBeans.size(); i++) {
            for (int k = 0; k < brandBeans.get(i).getItemBeanList().size(); k++) {
                brandBeans.get(i).getItemBeanList().get(k).setSelect(false);
                brandBeans.get(i).setScreenCondition("");
            }
        }
        //清空adapter缓存
        if (categoryAdapter != null) {
            // The category adapter's selection, expansion and filter state are cleared along with
            // the beans.
            if (categoryAdapter.selectedCategories != null) {
                categoryAdapter.selectedCategories.clear();
            }
            if (categoryAdapter.expandedCategories != null) {
                categoryAdapter.expandedCategories.clear();
            }
            categoryAdapter.filterText = "";
        }
        // These fields hold the very set objects that getCategoryIds and getBrandNameSet returned,
        // so those objects are emptied.
        selectedCategoryIds.clear();
        selectedBrandIds.clear();
        ((GoodsListActivity) getActivity()).getSelectedParams().clear(); // the attribute picks, which the item adapters keep there
        if (dynamicAdapter != null) {
            dynamicAdapter.conditionMaps.clear();

            brandAdapter.selectedBrands.clear();
            if (dynamicAdapter.itemAdapter != null) {
                dynamicAdapter.itemAdapter.beans.clear();
                dynamicAdapter.itemAdapter.selectedItems.clear();
            }
        }
        // selectedItems is reached through the class name, so this clears one set shared by every
        // ScreenItemCheckAdapter.
        ScreenItemCheckAdapter.selectedItems.clear();
        categoryCondition = "";
        // Emptied here because getSelectedIds keeps its old value when the category set is empty.
        selectedIds = "";
        // Message 1 carries the emptied category condition and message 2 the emptied brand
        // condition.
        Message messageSingle = new Message();
        messageSingle.what = 1;
        messageSingle.obj = categoryCondition;
        handler.sendMessage(messageSingle);

        brandCondition = "";
        brandAdapter.filterText = "";
        ((GoodsListActivity) getActivity()).setBrandNames("");
        Message messageSingls1 = new Message();
        messageSingls1.what = 2;
        messageSingls1.obj = brandCondition;
        handler.sendMessage(messageSingls1);
    }

    /**
     * @desc 应用筛选条件
     */
    private void applyScreen() {
        ((GoodsListActivity) getActivity()).setStartPrice(sortBy);
        ((GoodsListActivity) getActivity()).setEndPrice(sortDirection);
        // Every parameter is handed to the activity before refreshGoods, so the refresh uses them.
        // sortBy goes to setStartPrice and sortDirection to setEndPrice. The attribute parameter
        // is sent only when the dynamic adapter exists.
        if (dynamicAdapter != null) {
            ((GoodsListActivity) getActivity()).setDynamicParam(dynamicAdapter.getFilterText());
        }
        ((GoodsListActivity) getActivity()).setCategoryId(getSelectedIds());
        ((GoodsListActivity) getActivity()).refreshGoods();
        // Only a confirm, with resetMode false, calls resetFilter, and it does so after the
        // refresh.
        if (!resetMode) {
            ((GoodsListActivity) getActivity()).resetFilter();
        }
    }

    /**
     * Joins the picked category ids with '|' by editing the set's text. For example, "[12, 34]"
     * becomes "12|34", in HashSet iteration order. With an empty set nothing is rebuilt and the
     * previous selectedIds is returned, which is "" only after construction or a reset.
     */
    public String getSelectedIds() {
        if (selectedCategoryIds.size() > 0) {
            selectedIds = selectedCategoryIds.toString().replace("[", "").replace("]", "").replace(",", "|").replace(" ", "").toString().trim();
        }
        ScreenUtils.log(selectedIds);
        return selectedIds;
    }


    /**
     * @desc 集合初始化时的Item值
     */
    private void buildScreenItems() {
        // The dynamic parameter is a '|'-separated list of entries. For example, "5:color:red"
        // gives group id 5, key color, label "color：" and one preselected item, red.
        String str = goodsListBean.getDynamicParam().toString().trim();
        if (str.length() > 0) {
            String arry[] = str.split("\\|");
            List<HashMap<String, String>> list = new ArrayList<>();
            List<String> list1 = new ArrayList<>();
            ScreenUtils.log("dynamicParams : " + arry.toString());
            for (int j = 0; j < arry.length; j++) {
                HashMap<String, String> hashMap = new HashMap<>();
                // 每项格式为 id:key:value
                String strings[] = arry[j].split("\\:");
                hashMap.put(strings[1], strings[2]);
                list1.add(strings[0]);
                list.add(hashMap);
            }
            for (int i = 0; i < list.size(); i++) {
                ScreenBean bean = new ScreenBean();
                bean.setScreenParentId(list1.get(i));//设置父条件的id
                // Each map holds one entry, so stripping the brackets and spaces from its key
                // set's text gives the bare key, and the item loop below runs once.
                bean.setScreenParentKey(list.get(i).keySet().toString().replace("[", "").replace("]", "").replace(" ", ""));
                bean.setScreenParentvalue(list.get(i).keySet().toString().replace("[", "").replace("]", "").replace(" ", "") + "：");
                List<ScreenItemBean> itemBeanList = new ArrayList<>();
                for (int j = 0; j < list.get(i).size(); j++) {
                    ScreenItemBean itemBean = new ScreenItemBean();
                    itemBean.setScreenCondition(list.get(i).get(list.get(i).keySet().toString().replace("[", "").replace("]", "").replace(" ", "")));
                    itemBean.setSelect(true);
                    itemBeanList.add(itemBean);
                }
                bean.setItemBeanList(itemBeanList);
                bean.setExpanded(true);
                dynamicBeans.add(bean);
            }
        }
        // A preselected brand name becomes a one-item brand group that is already selected and
        // expanded.
        if (!StringUtils.isNullOrBlank(goodsListBean.getBrandNames())) {
            HashMap<String, String> brandMap = new HashMap<>();
            brandMap.put("品牌", goodsListBean.getBrandNames());
            ScreenBean bean1 = new ScreenBean();
            bean1.setScreenParentKey(brandMap.keySet().toString());
            bean1.setScreenParentvalue(brandMap.keySet().toString() + ":");
            List<ScreenItemBean> itemBeanList1 = new ArrayList<>();
            ScreenItemBean itemBean1 = new ScreenItemBean();
            itemBean1.setScreenCondition(goodsListBean.getBrandNames());
            itemBean1.setSelect(true);
            itemBeanList1.add(itemBean1);
            bean1.setItemBeanList(itemBeanList1);
            bean1.setExpanded(true);
            brandBeans.add(bean1);
        }
    }

    //类目分类的初始化
    private void buildCategoryScreen() {
        // One group holds every category. An item is preselected when its id equals the result's
        // non-blank categoryId, and the group is expanded in either branch below.
        ScreenBean bean = new ScreenBean();
        if (goodsListBean.getCategory().size() > 0) {
            bean.setScreenParentKey("category");
            bean.setScreenParentvalue("分类：");
            List<ScreenItemBean> itemBeanList = new ArrayList<>();
            int j = 0;
            for (int i = 0; i < goodsListBean.getCategory().size(); i++) {
                ScreenItemBean itemBean = new ScreenItemBean();
                itemBean.setScreenCondition(goodsListBean.getCategory().get(i).getName());
                itemBean.setScreenparentId("" + goodsListBean.getCategory().get(i).getId());
                if (!StringUtils.isNullOrBlank(goodsListBean.getCategoryId()) && goodsListBean.getCategory().get(i).getId().equals(goodsListBean.getCategoryId())) {
                    itemBean.setSelect(true);
                    j = i;
                }
                itemBeanList.add(itemBean);
            }
            bean.setItemBeanList(itemBeanList);
            if (goodsListBean.getCategory().size() > 3 && j > 3) {
                bean.setExpanded(true);
            } else {
                bean.setExpanded(true);
            }
            categoryBeans.add(bean);
        }
    }

    //品牌分类的初始化
    private void buildBrandScreen() {
        // Builds the full brand choice list only when no brand name is preselected; otherwise
        // buildScreenItems supplies a single-brand group. No item here starts selected.
        if (StringUtils.isNullOrBlank(goodsListBean.getBrandNames())) {
            ScreenBean bean = new ScreenBean();
            bean.setScreenParentKey("品牌");
            bean.setScreenParentvalue("品牌：");
            DynamicAttributes attributes = new DynamicAttributes();
            String[] strings = new String[goodsListBean.getBrandList().size()];
            for (int i = 0; i < goodsListBean.getBrandList().size(); i++) {
                strings[i] = goodsListBean.getBrandList().get(i);
            }
            attributes.setValueNames(strings);
            List<ScreenItemBean> itemBeanList = new ArrayList<>();
            for (int i = 0; i < attributes.getValueNames().length; i++) {
                ScreenItemBean itemBean = new ScreenItemBean();
                itemBean.setScreenCondition(attributes.getValueNames()[i]);
                itemBeanList.add(itemBean);
            }
            bean.setItemBeanList(itemBeanList);
            bean.setExpanded(true);
            brandBeans.add(bean);
        }
    }

    //初始化商品中所有的动态属性
    private void buildDynamicScreen() {
        // One group per attribute. Attributes with no values are skipped, so group positions can
        // differ from attribute positions.
        for (int i = 0; i < goodsListBean.getDynamicAttributes().size(); i++) {
            ScreenBean bean = new ScreenBean();
            if (goodsListBean.getDynamicAttributes().get(i).getValueNames().length > 0) {
                bean.setScreenParentKey(goodsListBean.getDynamicAttributes().get(i).getAttributeName());
                bean.setScreenParentId(goodsListBean.getDynamicAttributes().get(i).getAttributeId());
                bean.setScreenParentvalue(goodsListBean.getDynamicAttributes().get(i).getAttributeName() + "：");
                List<ScreenItemBean> itemBeanList = new ArrayList<>();
                for (int j = 0; j < goodsListBean.getDynamicAttributes().get(i).getValueNames().length; j++) {
                    ScreenItemBean itemBean = new ScreenItemBean();
                    itemBean.setScreenCondition(goodsListBean.getDynamicAttributes().get(i).getValueNames()[j]);
                    itemBeanList.add(itemBean);
                }
                bean.setItemBeanList(itemBeanList);
                bean.setExpanded(true);
                dynamicBeans.add(bean);
            }
        }
    }

    // 按每行三项计算列表高度并调整对应RecyclerView的尺寸
    public void resizeRecyclerView(int length, int type, List<ScreenBean> beans) {
        // Each group counts a 40dp header plus 38dp for each row of three items, rounded up. For
        // example, 7 items make 3 rows, giving 40 + 3*38 = 154dp. dip2px is applied to each term
        // separately, and length must not exceed beans.size().
        int height = 0;
        for (int i = 0; i < length; i++) {
            if (beans.get(i).getItemBeanList().size() % 3 == 0) {
                height += ScreenUtils.dip2px(40) + (ScreenUtils.dip2px(38)) * (beans.get(i).getItemBeanList().size() / 3);
            } else {
                height += ScreenUtils.dip2px(40) + (ScreenUtils.dip2px(38)) * (beans.get(i).getItemBeanList().size() / 3 + 1);
            }
        }
        // Nothing is resized while the adapter for the given type is still null. The dynamic list
        // adds 28dp to the total.
        if (dynamicAdapter != null && 1 == type) {
            ViewGroup.LayoutParams lp = dynamicRecycler.getLayoutParams();
            lp.height = ScreenUtils.dip2px(28) + height;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // the drawer is narrower than the screen
            dynamicRecycler.setLayoutParams(lp);
            dynamicAdapter.notifyDataSetChanged();
        }
        if (categoryAdapter != null && 2 == type) {
            ViewGroup.LayoutParams lp = categoryRecycler.getLayoutParams();
            // The category and brand lists subtract one 38dp row from the total.
            lp.height = height - ScreenUtils.dip2px(38);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            categoryRecycler.setLayoutParams(lp);
            categoryAdapter.notifyDataSetChanged();
        }
        if (brandAdapter != null && 3 == type) {
            ViewGroup.LayoutParams lp = brandRecycler.getLayoutParams();
            lp.height = height - ScreenUtils.dip2px(38);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            brandRecycler.setLayoutParams(lp);
            brandAdapter.notifyDataSetChanged();
        }
    }
}

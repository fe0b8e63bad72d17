/*
 * Builds and drives a filter panel for a goods list. From the SearchGoodsListBean argument it
 * assembles ScreenBean groups for category, brand and dynamic attributes, and shows them in three
 * vertical RecyclerViews sized to fit their contents. After views are bound, initViews sets up the
 * layout managers, builds the groups and section visibility, creates the adapters and restored
 * condition labels, and creates the message handler last. Confirm checks the price range, then
 * pushes prices, dynamic parameters and category ids to the hosting BondedAreaActivity and asks it
 * to reload; reset clears every selection, posts the empty conditions to the handler and reloads.
 * The adapters receive this fragment and read or write its public selection sets and condition
 * strings.
 */
package cc.android.supu.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.activity.BondedAreaActivity;
import cc.android.supu.adapter.ScreenBondedAreaAdapter;
import cc.android.supu.adapter.ScreenBrandBondedAdapter;
import cc.android.supu.adapter.ScreenCategoryBondedAdapter;
import cc.android.supu.adapter.ScreenItemCheckAdapter;
import cc.android.supu.bean.DynamicAttributes;
import cc.android.supu.bean.ScreenBean;
import cc.android.supu.bean.ScreenItemBean;
import cc.android.supu.bean.SearchGoodsListBean;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.common.CustomToast;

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
 * Inflated from fragment_screen_right; searchGoodsListBean must be present in the arguments before
 * views are bound, because every build step dereferences it.
 */
@EFragment(R.layout.fragment_screen_right)
public class FragmentScreenBondedArea extends BaseFragment {

    /**
     * One vertical manager per list, created and attached in initLayoutManagers before any adapter
     * is set.
     */
    private LinearLayoutManager categoryLayoutManager;
    private LinearLayoutManager dynLayoutManager;
    private LinearLayoutManager brandLayoutManager;
    @ViewById(R.id.rv_screen_category)
    RecyclerView categoryRecycler;
    @ViewById(R.id.rv_screen_dyn)
    RecyclerView dynRecycler;
    @ViewById(R.id.rv_screen_brand)
    RecyclerView brandRecycler;
    @ViewById(R.id.btn_screen_confirm)
    Button confirmButton;
    @ViewById(R.id.rl_screen)
    RelativeLayout categoryLayout;
    @ViewById(R.id.screen_condition)
    TextView conditionText;
    @ViewById(R.id.rl_screen_brand)
    RelativeLayout brandLayout;
    @ViewById(R.id.screen_condition_brand)
    TextView brandConditionText;
    /**
     * Each adapter receives this fragment. dynAdapter and brandAdapter are created in every
     * initAdapters call, but categoryAdapter only when the bean has categories, so code touching
     * it checks for null.
     */
    private ScreenBondedAreaAdapter dynAdapter;
    private ScreenCategoryBondedAdapter categoryAdapter;
    private ScreenBrandBondedAdapter brandAdapter;

    @ViewById(R.id.view_line3)
    View categoryLine;
    @ViewById(R.id.view_line2)
    View dynLine;
    @ViewById(R.id.view_line4)
    View brandLine;
    /**
     * Each group is a ScreenBean heading with its ScreenItemBean options. The build methods fill
     * these lists during updateVisibility, which runs before initAdapters hands them to the
     * adapters.
     */
    private List<ScreenBean> categoryBeans = new ArrayList<>();
    private List<ScreenBean> brandBeans = new ArrayList<>();
    private List<ScreenBean> dynBeans = new ArrayList<>();

    /**
     * Price bounds kept as typed text. Nothing in this class assigns them; validatePriceRange
     * reads them and applyFilters hands them to the activity.
     */
    public String minPrice;
    public String maxPrice;
    /**
     * Set to true by reset so that applyFilters skips the activity's resetScreen call; confirm
     * sets it back to false.
     */
    private boolean isReset;
    /**
     * Created last in initViews. clearSelections posts to it, with what 1 carrying the category
     * condition and what 2 carrying the brand condition.
     */
    public Handler handler;

    @FragmentArg
    SearchGoodsListBean searchGoodsListBean;

    /**
     * Replaced in initLayoutManagers by the sets the activity returns. initAdapters uses them to
     * restore condition labels, and getCategoryIds uses them to build the id string.
     */
    public HashSet<String> selectedCategoryIds = new HashSet<>();
    public HashSet<String> selectedBrandIds = new HashSet<>();
    /**
     * Holds the last pipe-joined id string. getCategoryIds returns it unchanged when no ids are
     * selected, so reset must blank it explicitly.
     */
    public String categoryIdsText = "";
    public String categoryCondition;
    public String brandCondition;


    /**
     * The order is required. initLayoutManagers also loads the selected id sets that initAdapters
     * consults, the groups must exist before the adapters receive the lists, and the handler must
     * exist before a reset can post to it.
     */
    @AfterViews
    void initViews() {
        initLayoutManagers();
        updateVisibility();
        initAdapters();
        handler = new BondedAreaMessageHandler(this);
    }

    /**
     * Builds each group that has source data and hides the matching section and dividers
     * otherwise. buildParamFilters always runs last and appends the already-applied parameters and
     * brand names, preselected, to the dynamic and brand lists.
     */
    private void updateVisibility() {
        if (searchGoodsListBean.getCategory().size() > 0) {
            buildCategoryFilter();
            categoryLayout.setVisibility(View.VISIBLE);
        } else {
            // With no categories, both dividers around the category block are hidden along with
            // it.
            dynLine.setVisibility(View.GONE);
            categoryLine.setVisibility(View.GONE);
            categoryLayout.setVisibility(View.GONE);
        }

        if (searchGoodsListBean.getBrandList().size() > 0) {
            buildBrandFilter();
            brandLine.setVisibility(View.VISIBLE);
            brandLayout.setVisibility(View.VISIBLE);
        } else {
            brandLayout.setVisibility(View.GONE);
            brandLine.setVisibility(View.GONE);
        }

        if (searchGoodsListBean.getDynamicAttributes().size() > 0) {
            buildDynamicFilters();
        } else {
            categoryLine.setVisibility(View.GONE);
        }
        buildParamFilters();
    }

    /**
     * Four ids are bound but only three have a case, so a click on the loading view does nothing
     * here. Each handled case first hides the keyboard through the activity.
     */
    @Click({R.id.main_layout, R.id.btn_screen_confirm, R.id.btn_screen_reset, R.id.loading})
    void onClick(View view) {
        switch (view.getId()) {
            // Clears model and adapter state, refreshes the adapters that exist, then applies the
            // now-empty filters. isReset is set before applyFilters so that resetScreen is
            // skipped.
            case R.id.btn_screen_reset:
                closeScreen();
                clearSelections();
                if (categoryAdapter != null) {
                    categoryAdapter.notifyDataSetChanged();
                }
                if (dynAdapter != null) {
                    dynAdapter.notifyDataSetChanged();
                }
                brandAdapter.notifyDataSetChanged();
                isReset = true;
                applyFilters();
                break;

            case R.id.btn_screen_confirm:
                closeScreen();
                isReset = false;
                // An inverted range stops here with a toast and no reload, leaving the panel as
                // the user set it.
                if (validatePriceRange()) {
                    applyFilters();
                }
                break;

            case R.id.main_layout:
                closeScreen();
                break;
        }
    }

    private void closeScreen() {
        ((BondedAreaActivity) getActivity()).hideKeyboard();
    }

    /**
     * Compares only when both bounds are non-blank, so a single bound always passes. For example,
     * min "10" and max "5" give 10.0 > 5.0, so a toast is shown and false is returned; equal
     * values pass. Text that is not a number makes parseDouble throw NumberFormatException.
     */
    private boolean validatePriceRange() {
        if (!StringUtils.isNullOrBlank(minPrice) && !StringUtils.isNullOrBlank(maxPrice)) {
            double minValue = Double.parseDouble(minPrice);
            double maxValue = Double.parseDouble(maxPrice);
            if (minValue > maxValue) {
                CustomToast.showToast("请正常输入价格区间哦...", getActivity());
                return false;
            }
        }
        return true;
    }

    /**
     * Resets every layer that holds a choice. That covers the item flags and heading conditions in
     * all three groups, the category adapter's selection and expansion sets, and the selected-id
     * set and the activity's tags. It also covers the dynamic adapter's maps and text, the shared
     * ScreenItemCheckAdapter selection, the condition strings and the activity's brand names.
     */
    private void clearSelections() {
        // Clear category parent selections
        for (int i = 0; i < categoryBeans.size(); i++) {
            for (int j = 0; j < categoryBeans.get(i).getItemBeanList().size(); j++) {
                // The heading condition is blanked inside the item loop, so a heading with no
                // items keeps its text.
                categoryBeans.get(i).getItemBeanList().get(j).setSelect(false);
                categoryBeans.get(i).setScreenCondition("");
            }
        }

        // Clear dynamic attribute selections
        for (int i = 0; i < dynBeans.size(); i++) {
            for (int j = 0; j < dynBeans.get(i).getItemBeanList().size(); j++) {
                dynBeans.get(i).getItemBeanList().get(j).setSelect(false);
                dynBeans.get(i).setScreenCondition("");
            }
        }

        // Clear brand selections
        for (int i = 0; i < brandBeans.size(); i++) {
            for (int j = 0; j < brandBeans.get(i).getItemBeanList().size(); j++) {
                brandBeans.get(i).getItemBeanList().get(j).setSelect(false);
                brandBeans.get(i).setScreenCondition("");
            }
        }

        // Clear category adapter state
        if (categoryAdapter != null) {
            categoryAdapter.selectedCategories.clear();
            categoryAdapter.expandedCategories.clear();
        }
        // Emptying this set means the next getCategoryIds call returns the blanked categoryIdsText
        // rather than rebuilding from old ids.
        selectedCategoryIds.clear();
        ((BondedAreaActivity) getActivity()).getScreenTags().clear(); // the attribute picks, which the item adapters keep there

        // Clear dynamic adapter state
        if (dynAdapter != null) {
            dynAdapter.conditionMaps.clear();
            dynAdapter.filterValue = "";
            if (dynAdapter.itemAdapter != null) {
                dynAdapter.itemAdapter.beans.clear();
                dynAdapter.itemAdapter.selectedItems.clear();
            }
        }

        // Clear category text and condition
        categoryIdsText = "";
        if (categoryAdapter != null) {
            categoryAdapter.filterText = "";
        }
        categoryCondition = "";
        // selectedItems is static on ScreenItemCheckAdapter, so this clears the picks held for
        // every instance of that adapter.
        ScreenItemCheckAdapter.selectedItems.clear();

        // Pass the cleared category condition to the handler
        Message categoryMsg = new Message();
        categoryMsg.what = 1;
        categoryMsg.obj = categoryCondition;
        // The empty category condition is handed to the handler as a message rather than written
        // to a view here.
        handler.sendMessage(categoryMsg);

        // Clear brand text and condition
        brandCondition = "";
        brandAdapter.filterText = "";
        ((BondedAreaActivity) getActivity()).setBrandNames("");

        // Pass the cleared brand condition to the handler
        Message brandMsg = new Message();
        brandMsg.what = 2;
        brandMsg.obj = brandCondition;
        handler.sendMessage(brandMsg);
    }

    /**
     * Pushes both price strings, the dynamic adapter's filter text and the joined category ids to
     * the activity, then asks it to reload. After a confirm it also calls resetScreen; after a
     * reset it does not.
     */
    private void applyFilters() {
        ((BondedAreaActivity) getActivity()).setBrandFilter(minPrice);
        ((BondedAreaActivity) getActivity()).setPriceFilter(maxPrice);
        if (dynAdapter != null) {
            ((BondedAreaActivity) getActivity()).setDynamicParam(dynAdapter.getFilterText());
        }
        ((BondedAreaActivity) getActivity()).setCategoryId(getCategoryIds());
        ((BondedAreaActivity) getActivity()).reload();
        if (!isReset) {
            ((BondedAreaActivity) getActivity()).resetScreen();
        }
    }


    /**
     * Adapters are created only after the build methods have filled the lists. Each
     * adjustListHeight call follows its adapter's creation, because that method skips resizing
     * while the adapter is null. The category and brand condition labels are then restored from
     * the activity's selections.
     */
    private void initAdapters() {
        if (searchGoodsListBean.getCategory().size() > 0) {
            categoryAdapter = new ScreenCategoryBondedAdapter(categoryBeans, this);
            categoryRecycler.setAdapter(categoryAdapter);
            // In adjustListHeight, recyclerType 2 selects the category list, 1 the dynamic list
            // and 3 the brand list.
            adjustListHeight(categoryBeans.size(), 2, categoryBeans);
        }
        dynAdapter = new ScreenBondedAreaAdapter(dynBeans, this);
        dynRecycler.setAdapter(dynAdapter);
        brandAdapter = new ScreenBrandBondedAdapter(brandBeans, this);
        brandRecycler.setAdapter(brandAdapter);
        adjustListHeight(dynBeans.size(), 1, dynBeans);
        adjustListHeight(brandBeans.size(), 3, brandBeans);

        if (searchGoodsListBean.getCategory().size() > 0) {
            // categoryBeans holds a bean here, because buildCategoryFilter adds one whenever
            // categories exist.
            if (selectedCategoryIds.size() > 0) {
                for (int i = 0; i < categoryBeans.size(); i++) {
                    for (int j = 0; j < categoryAdapter.getBean(i).getItemBeanList().size(); j++) {
                        // Every item whose id is among the selected ids sets the label, so when
                        // several match, the last one wins.
                        if (selectedCategoryIds.contains(categoryAdapter.getBean(i).getItemBeanList().get(j).getScreenparentId())) {
                            categoryCondition = categoryAdapter.getBean(i).getItemBeanList().get(j).getScreenCondition();
                            conditionText.setText(categoryCondition);
                        }
                    }
                }
            } else {
                categoryCondition = categoryAdapter.getBean(0).getScreenCondition();
                conditionText.setText(categoryCondition);
            }
            // A selected item in the first group copies its condition onto the heading, and the
            // label is reset to the heading condition on each pass. The label therefore ends on
            // the last selected item's name, or on the heading's earlier condition if none is
            // selected.
            for (int i = 0; i < categoryAdapter.getBean(0).getItemBeanList().size(); i++) {
                if (categoryAdapter.getBean(0).getItemBeanList().get(i).isSelect()) {
                    categoryAdapter.getBean(0).setScreenCondition(categoryAdapter.getBean(0).getItemBeanList().get(i).getScreenCondition());
                }
                conditionText.setText(categoryAdapter.getBean(0).getScreenCondition());
            }
            categoryLayout.setVisibility(View.VISIBLE);
        } else {
            categoryLayout.setVisibility(View.GONE);
        }

        // Runs only when brand names were applied, the same condition under which
        // buildParamFilters adds a brand group, so brandBeans is not empty here.
        if (!StringUtils.isNullOrBlank(searchGoodsListBean.getBrandNames())) {
            if (selectedBrandIds.size() > 0) {
                for (int i = 0; i < brandBeans.size(); i++) {
                    for (int j = 0; j < brandAdapter.getBean(i).getItemBeanList().size(); j++) {
                        if (selectedBrandIds.contains(brandAdapter.getBean(i).getItemBeanList().get(j).getScreenparentId())) {
                            brandCondition = brandAdapter.getBean(i).getItemBeanList().get(j).getScreenCondition();
                            brandConditionText.setText(brandCondition);
                        }
                    }
                }
            } else {
                brandCondition = brandAdapter.getBean(0).getScreenCondition();
                brandConditionText.setText(brandCondition);
            }
            for (int i = 0; i < brandAdapter.getBean(0).getItemBeanList().size(); i++) {
                if (brandAdapter.getBean(0).getItemBeanList().get(i).isSelect()) {
                    brandAdapter.getBean(0).setScreenCondition(brandAdapter.getBean(0).getItemBeanList().get(i).getScreenCondition());
                }
                brandConditionText.setText(brandAdapter.getBean(0).getScreenCondition());
            }
            brandLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取categoryIds
     * */
    public String getCategoryIds() {
        // Joins the selected ids with pipes, in the set's iteration order: a set printing as "[12,
        // 34]" becomes "12|34". With an empty set, the previous categoryIdsText is returned
        // unchanged.
        if (selectedCategoryIds.size() > 0) {
            categoryIdsText = selectedCategoryIds.toString().replace("[", "").replace("]", "").replace(",", "|").replace(" ", "").toString().trim();
        }
        ScreenUtils.log(categoryIdsText);
        return categoryIdsText;
    }

    /**
     * Sizes a list to show every group without scrolling, allowing a 40dp heading per group plus
     * 38dp per row of three items. For example, 7 items make 3 rows, so 40 + 3 × 38 = 154dp; 6
     * items make 2 rows, so 116dp. The dynamic list adds 28dp to the total, while the category and
     * brand lists subtract one 38dp row. All three are widened to the screen width plus 29dp. size
     * must not exceed list.size().
     */
    public void adjustListHeight(int size, int recyclerType, List<ScreenBean> list) {
        int rvHeight = 0;
        for (int i = 0; i < size; i++) {
            if (list.get(i).getItemBeanList().size() % 3 == 0) {
                rvHeight += ScreenUtils.dpToPx(40) + ScreenUtils.dpToPx(38) * (list.get(i).getItemBeanList().size() / 3);
            } else {
                rvHeight += ScreenUtils.dpToPx(40) + ScreenUtils.dpToPx(38) * ((list.get(i).getItemBeanList().size() / 3) + 1);
            }
        }

        if (dynAdapter != null && 1 == recyclerType) {
            ViewGroup.LayoutParams params = dynRecycler.getLayoutParams();
            params.height = ScreenUtils.dpToPx(28) + rvHeight;
            params.width = ScreenUtils.getScreenWidth(getActivity()) + ScreenUtils.dpToPx(29);
            dynRecycler.setLayoutParams(params);
            dynAdapter.notifyDataSetChanged();
        }

        if (categoryAdapter != null && 2 == recyclerType) {
            ViewGroup.LayoutParams params = categoryRecycler.getLayoutParams();
            params.height = rvHeight - ScreenUtils.dpToPx(38);
            params.width = ScreenUtils.getScreenWidth(getActivity()) + ScreenUtils.dpToPx(29);
            categoryRecycler.setLayoutParams(params);
            categoryAdapter.notifyDataSetChanged();
        }

        if (brandAdapter != null && 3 == recyclerType) {
            ViewGroup.LayoutParams params = brandRecycler.getLayoutParams();
            params.height = rvHeight - ScreenUtils.dpToPx(38);
            params.width = ScreenUtils.getScreenWidth(getActivity()) + ScreenUtils.dpToPx(29);
            brandRecycler.setLayoutParams(params);
            brandAdapter.notifyDataSetChanged();
        }
    }


    private void initLayoutManagers() {
        // Besides setting up the managers, this loads the activity's selected category and brand
        // id sets, which initAdapters reads later.
        selectedCategoryIds = ((BondedAreaActivity) getActivity()).getCategoryIds();
        selectedBrandIds = ((BondedAreaActivity) getActivity()).getBrandNameSet();
        categoryLayoutManager = new LinearLayoutManager(getActivity());
        dynLayoutManager = new LinearLayoutManager(getActivity());
        brandLayoutManager = new LinearLayoutManager(getActivity());
        categoryLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dynLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        brandLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        categoryRecycler.setLayoutManager(categoryLayoutManager);
        dynRecycler.setLayoutManager(dynLayoutManager);
        brandRecycler.setLayoutManager(brandLayoutManager);
    }

    /**
     * Produces one "category" heading whose items are the bean's categories, each carrying its
     * name as the condition and its id as the parent id. The item whose id equals the bean's
     * current category id is preselected, and the group is marked expanded in both branches.
     */
    private void buildCategoryFilter() {
        ScreenBean bean = new ScreenBean();
        if (searchGoodsListBean.getCategory().size() > 0) {
            bean.setScreenParentKey("category");
            bean.setScreenParentvalue("分类：");
            List<ScreenItemBean> itemBeans = new ArrayList<>();
            int selectedIndex = 0;
            for (int k = 0; k < searchGoodsListBean.getCategory().size(); k++) {
                ScreenItemBean itemBean = new ScreenItemBean();
                itemBean.setScreenCondition(searchGoodsListBean.getCategory().get(k).getName());
                // Concatenating with "" turns the id into a String for the parent-id field.
                itemBean.setScreenparentId("" + searchGoodsListBean.getCategory().get(k).getId());
                if (!StringUtils.isNullOrBlank((searchGoodsListBean.getCategoryId())) &&
                        searchGoodsListBean.getCategory().get(k).getId().equals(searchGoodsListBean.getCategoryId())) {
                    itemBean.setSelect(true);
                    selectedIndex = k;
                }
                itemBeans.add(itemBean);
            }
            bean.setItemBeanList(itemBeans);
            if (searchGoodsListBean.getCategory().size() > 3) {
                bean.setExpanded(selectedIndex > 3 ? true : true);
            } else {
                bean.setExpanded(true);
            }
            categoryBeans.add(bean);
        }
    }

    /**
     * Adds one group per dynamic attribute that has at least one value name; attributes with an
     * empty value array are skipped. The items carry only the value text, and none is preselected.
     */
    private void buildDynamicFilters() {
        for (int i = 0; i < searchGoodsListBean.getDynamicAttributes().size(); i++) {
            ScreenBean bean = new ScreenBean();
            if (searchGoodsListBean.getDynamicAttributes().get(i).getValueNames().length > 0) {
                bean.setScreenParentKey(searchGoodsListBean.getDynamicAttributes().get(i).getAttributeName());
                bean.setScreenParentId(searchGoodsListBean.getDynamicAttributes().get(i).getAttributeId());
                bean.setScreenParentvalue(searchGoodsListBean.getDynamicAttributes().get(i).getAttributeName() + "：");
                List<ScreenItemBean> itemBeans = new ArrayList<>();
                for (int j = 0; j < searchGoodsListBean.getDynamicAttributes().get(i).getValueNames().length; j++) {
                    ScreenItemBean itemBean = new ScreenItemBean();
                    itemBean.setScreenCondition(searchGoodsListBean.getDynamicAttributes().get(i).getValueNames()[j]);
                    itemBeans.add(itemBean);
                }
                bean.setItemBeanList(itemBeans);
                bean.setExpanded(true);
                dynBeans.add(bean);
            }
        }
    }

    /**
     * Turns already-applied parameters back into preselected groups. The string is split on "|"
     * into entries, and each entry is split on ":" into id, name and value. For example,
     * "5:Color:Red" yields a group with id "5", heading "Color：" and one selected item "Red". An
     * entry with fewer than three parts throws ArrayIndexOutOfBoundsException.
     */
    private void buildParamFilters() {
        String dynamicParamStr = searchGoodsListBean.getDynamicParam().toString().trim();
        if (dynamicParamStr.length() > 0) {
            String[] paramArr = dynamicParamStr.split("\\|");
            List<HashMap<String, String>> mapList = new ArrayList<>();
            List<String> itemIds = new ArrayList<>();
            ScreenUtils.log("dynamicParams : " + paramArr.toString());
            for (int i = 0; i < paramArr.length; i++) {
                HashMap<String, String> map = new HashMap<>();
                String[] params = paramArr[i].split("\\:");
                map.put(params[1], params[2]);
                itemIds.add(params[0]);
                mapList.add(map);
            }
            for (int j = 0; j < mapList.size(); j++) {
                ScreenBean bean = new ScreenBean();
                bean.setScreenParentId(itemIds.get(j));
                // Each map holds a single key, so stripping the brackets from keySet's "[Color]"
                // leaves the bare name; any spaces inside the name are removed as well.
                bean.setScreenParentKey(mapList.get(j).keySet().toString().replace("[", "").replace("]", "").replace(" ", ""));
                bean.setScreenParentvalue(mapList.get(j).keySet().toString().replace("[", "").replace("]", "").replace(" ", "") + "：");
                List<ScreenItemBean> itemBeans = new ArrayList<>();
                // The map has exactly one entry, so this loop adds a single item.
                for (int k = 0; k < mapList.get(j).size(); k++) {
                    ScreenItemBean itemBean = new ScreenItemBean();
                    itemBean.setScreenCondition(mapList.get(j).get(mapList.get(j).keySet().toString().replace("[", "").replace("]", "").replace(" ", "")));
                    itemBean.setSelect(true);
                    itemBeans.add(itemBean);
                }
                bean.setItemBeanList(itemBeans);
                bean.setExpanded(true);
                dynBeans.add(bean);
            }
        }

        // Applied brand names become one preselected brand group, whose single item is the whole
        // brand-names string. Its label ends with an ASCII colon rather than the full-width one
        // used in the other groups.
        if (!StringUtils.isNullOrBlank(searchGoodsListBean.getBrandNames())) {
            HashMap<String, String> brandHashMap = new HashMap<>();
            brandHashMap.put("品牌", searchGoodsListBean.getBrandNames());
            ScreenBean brandBean = new ScreenBean();
            brandBean.setScreenParentKey(brandHashMap.keySet().toString().replace("[", "").replace("]", "").replace(" ", ""));
            brandBean.setScreenParentvalue(brandHashMap.keySet().toString().replace("[", "").replace("]", "").replace(" ", "") + ":");
            List<ScreenItemBean> brandItemBeans = new ArrayList<>();
            ScreenItemBean brandItemBean = new ScreenItemBean();
            brandItemBean.setScreenCondition(searchGoodsListBean.getBrandNames());
            brandItemBean.setSelect(true);
            brandItemBeans.add(brandItemBean);
            brandBean.setItemBeanList(brandItemBeans);
            brandBean.setExpanded(true);
            brandBeans.add(brandBean);
        }
    }

    /**
     * Runs only when no brand names have been applied; otherwise buildParamFilters supplies the
     * brand group. It copies the brand list into a DynamicAttributes value array and turns each
     * entry into an unselected item.
     */
    private void buildBrandFilter() {
        if (StringUtils.isNullOrBlank(searchGoodsListBean.getBrandNames())) {
            ScreenBean brandBean = new ScreenBean();
            brandBean.setScreenParentKey("品牌");
            brandBean.setScreenParentvalue("品牌：");
            DynamicAttributes dld = new DynamicAttributes();
            String[] dldString = new String[searchGoodsListBean.getBrandList().size()];
            for (int i = 0; i < searchGoodsListBean.getBrandList().size(); i++) {
                dldString[i] = searchGoodsListBean.getBrandList().get(i);
            }
            dld.setValueNames(dldString);
            List<ScreenItemBean> itemBeans = new ArrayList<>();
            for (int j = 0; j < dld.getValueNames().length; j++) {
                ScreenItemBean itemBean = new ScreenItemBean();
                itemBean.setScreenCondition(dld.getValueNames()[j]);
                itemBeans.add(itemBean);
            }
            brandBean.setItemBeanList(itemBeans);
            brandBean.setExpanded(true);
            brandBeans.add(brandBean);
        }
    }

}

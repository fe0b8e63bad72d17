/*
 * Shows one row per ScreenBean filter group for the bonded-area list, each with a title, a
 * current-choice label and a nested ScreenItemAdapter of options. It also builds a filter string
 * from the selected options. The selection is the string set taken from BondedAreaActivity's
 * getScreenTags when the adapter is built. Option clicks reach
 * ScreenBondedAreaAdapterClickListener, which is handed this adapter. getFilterText rebuilds
 * conditionMaps through getConditionMaps and flattens it into "|"-joined key:value pairs, storing
 * the result in filterValue.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.activity.BondedAreaActivity;
import cc.android.supu.bean.ScreenBean;
import cc.android.supu.fragment.BaseFragment;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.view.FullyGridLayoutManager;
import cc.android.supu.view.OnItemChangedListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 保税区列表页筛选Adapter
 */
public class ScreenBondedAreaAdapter extends BaseAdapter {

    List<ScreenBean> beans;

    private BaseFragment fragment;
    /**
     * Overwritten on every bind, so it refers to the last row bound.
     */
    private ScreenViewHolder viewHolder = null;
    /**
     * Refers to the nested adapter of the row bound most recently.
     */
    public ScreenItemAdapter itemAdapter;
    /**
     * parentId and selectedCondition are scratch values that the loops in onBindViewHolder and
     * getConditionMaps overwrite.
     */
    public String parentId;
    public String selectedCondition;
    public String filterText = "";
    /**
     * When true with an empty selection, the next getFilterText call rebuilds once and resets the
     * flag to false.
     */
    boolean pendingReset = false;
    HashSet<String> selectedConditions = new HashSet<String>();
    public HashSet<Map<String, String>> conditionMaps = new HashSet<Map<String, String>>();
    /**
     * Holds the last string produced by getFilterText.
     */
    public String filterValue = "";

    public ScreenBondedAreaAdapter(List<ScreenBean> beans, BaseFragment fragment) {
        this.beans = beans;
        this.fragment = fragment;
        // The fragment must be attached to a BondedAreaActivity when the adapter is constructed;
        // otherwise the cast or the getActivity result fails.
        this.selectedConditions = ((BondedAreaActivity) fragment.getActivity()).getScreenTags();
    }

    /**
     * Created before the constructor body runs, with only this adapter as its argument.
     */
    OnItemChangedListener itemListener = new ScreenBondedAreaAdapterClickListener(this);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_screen, parent, false);
        ScreenViewHolder viewHolder = new ScreenViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        viewHolder = (ScreenViewHolder) holder;

        viewHolder.titleView.setText(getBean(position).getScreenParentvalue());
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(fragment.getActivity(), 3);
        layoutManager.setOrientation(FullyGridLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        viewHolder.childList.setLayoutManager(layoutManager);
        // The trailing true makes the nested adapter cast its activity to BondedAreaActivity and
        // read that activity's sets.
        itemAdapter = new ScreenItemAdapter(getBean(position).getItemBeanList(), fragment.getActivity(), position, getBean(position).isExpanded(), 2, true);
        viewHolder.childList.setAdapter(itemAdapter);
        // A single listener instance serves the option lists of all rows.
        itemAdapter.setItemListener(itemListener);

        // The first selected option in the group decides what is shown: that option's text, or
        // the group's own condition text when no option is selected.
        for (int i = 0; i < getBean(position).getItemBeanList().size(); i++) {
            // The label shows the first option in list order found in the selection. If none is
            // found it shows the group text, and an empty option list leaves the label unset.
            selectedCondition = getBean(position).getItemBeanList().get(i).getScreenCondition();
            if (selectedConditions.contains(selectedCondition)) {
                viewHolder.conditionView.setText(selectedCondition);
                break;
            } else {
                viewHolder.conditionView.setText(getBean(position).getScreenCondition());
            }
        }

    }

    @Override
    public int getItemCount() {
        // Zero rows when no list was given.
        return beans != null ? beans.size() : 0;
    }

    public ScreenBean getBean(int position) {
        // Throws for an index outside the list.
        return beans.get(position);
    }

    // 获取筛选条件 ，之后拼接成商品列表请求所需的链接格式，例如 key1:value1|key2:value2
    public HashSet<Map<String, String>> getConditionMaps() {

        // Results go into the conditionMaps field, which is cleared first. HashSet equality on
        // maps drops repeats.
        conditionMaps.clear();
        for (int i = 0; i < getItemCount(); i++) {
            for (int j = 0; j < getBean(i).getItemBeanList().size(); j++) {
                // Each option gets a new map, so unselected options produce empty maps.
                HashMap<String, String> conditionMap = new HashMap<String, String>();
                parentId = getBean(i).getScreenParentId();
                selectedCondition = getBean(i).getItemBeanList().get(j).getScreenCondition();
                String conditionKeyAndValue = getBean(i).getScreenParentKey() + ":" + selectedCondition;
                if (selectedConditions.contains(selectedCondition)) {
//品牌 此处以父级Key为键
                    if (conditionKeyAndValue.contains("品牌")) {
                        // Brand groups yield {parentKey=condition}, e.g. {brandKey=Nike}.
                        conditionMap.put(getBean(i).getScreenParentKey(), selectedCondition);
                    } else {
                        // Other groups yield {parentId=parentKey:condition}, e.g. {12=color:red}.
                        conditionMap.put(parentId, conditionKeyAndValue);
                    }

                }
                // "{}" has length 2, so empty maps are skipped and only selected options are
                // collected.
                if (conditionMap != null && conditionMap.toString().trim().length() > 3)
                    conditionMaps.add(conditionMap);
            }
        }
        return conditionMaps;
    }

    public String getFilterText() {

        // A null selection returns "" without logging.
        if (selectedConditions != null) {
            if (selectedConditions.size() > 0) {
                selectedConditions.toString();
                // Example: [{12=color:red}, {brandKey=Nike}] turns into
                // "12:color:red|brandKey:Nike". Any comma, equals sign, brace, bracket or space
                // inside a key or value is rewritten as well.
                filterValue = getConditionMaps().toString().replace("[", "").replace("]", "").replace("=", ":").replace(",", "|").replace("{", "").replace("}", "").replace(" ", "").trim();
            } else {
                if (pendingReset) {
                    pendingReset = !pendingReset;
                    // With nothing selected no map survives, so this also yields "". The
                    // difference from the else branch is that the flag is cleared.
                    filterValue = getConditionMaps().toString().replace("[", "").replace("]", "").replace("=", ":").replace(",", "|").replace("{", "").replace("}", "").replace(" ", "").trim();
                } else {
                    filterValue = "";
                }
            }
            // Logged before returning on both non-null paths.
            ScreenUtils.log(filterValue);
            return filterValue;
        }
        filterValue = "";
        return filterValue;
    }
}

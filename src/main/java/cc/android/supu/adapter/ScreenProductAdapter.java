/*
 * Shows filter conditions as a list with one row per ProductConditionBean, each with a nested
 * three-column item grid, and keeps several maps of chosen values. getSelectedItems adds each
 * selected item's value into selectedItems under its condition's value, skipping excludedPosition.
 * clearSelection empties firstSelection, secondSelection or thirdSelection, chosen by 0, 1 or 2,
 * and refills it through fillSelected. fillSelected reads itemAdapter, so at least one row must
 * have been bound before clearSelection runs. The child adapters of all rows share one change
 * listener built with this adapter.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.bean.ProductConditionBean;
import cc.android.supu.fragment.BaseFragment;
import cc.android.supu.view.FullyGridLayoutManager;
import cc.android.supu.view.OnItemChangedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class ScreenProductAdapter extends BaseAdapter
{
    private ArrayList<ProductConditionBean> conditions;  //item条目
    private BaseFragment fragment;
    private ScreenViewHolder holder = null;

    public ScreenProductItemAdapter itemAdapter;    //子条目
    public String title = "";
    public boolean useScreenCondition = false;   //是否使用已选择条件
    public HashSet<Map<String, String>> selections = new HashSet<>();
    public String selectedValue;
    String selectedKey;
    public HashMap<String, String> selectedItems;           //多选
    /**
     * One map for each position handled by clearSelection; any position other than 0, 1 or 2
     * changes none of them.
     */
    public HashMap<String, String> firstSelection;
    public HashMap<String, String> secondSelection;
    public HashMap<String, String> thirdSelection;
    /**
     * Row index skipped when collecting; -1 matches no row, so by default all rows are collected.
     */
    public int excludedPosition = -1;    //不筛选的item
    private int screenType;

    private OnItemChangedListener changeListener = new ScreenProductAdapterClickListener(this);

    public ScreenProductAdapter(ArrayList<ProductConditionBean> conditions, BaseFragment fragment, int screenType)
    {
        this.conditions = conditions;
        this.fragment = fragment;
        this.screenType = screenType;
        selectedItems = new HashMap<>();
        firstSelection = new HashMap<>();
        secondSelection = new HashMap<>();
        thirdSelection = new HashMap<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_screen, parent, false);
        return new ScreenViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder hd, final int position)
    {
        holder = (ScreenViewHolder)hd;

        holder.titleView.setText(getCondition(position).getName() + ":");
        // With useScreenCondition set, the condition's summary text is shown; otherwise the
        // display name of a selected item is shown, and the last selected one in list order wins.
        if (useScreenCondition) {   //已选择项
            holder.conditionView.setText(getCondition(position).getScreenCondition());
        } else {    //设置控件文字
            for (int k = 0; k < getItemCount(); k++) {
                for (int i = 0; i < getCondition(position).getItems().size(); i++) {
                    if (getCondition(position).getItems().get(i).isSelected()) {
                        holder.conditionView.setText(getCondition(position).getItems().get(i).getDisplayName());
                    }
                }
            }
        }
        // A new 3-span grid manager is built on each bind and handed to the child adapter with the
        // row position and expanded flag.
        FullyGridLayoutManager productGridLayoutManager = new FullyGridLayoutManager(fragment.getActivity(), 3);
        productGridLayoutManager.setOrientation(FullyGridLayoutManager.VERTICAL);
        productGridLayoutManager.setSmoothScrollbarEnabled(true);
        holder.childList.setLayoutManager(productGridLayoutManager);

        // itemAdapter ends up as the child adapter of the last row bound, and fillSelected reads
        // from it.
        itemAdapter = new ScreenProductItemAdapter(getCondition(position).getItems(), fragment, productGridLayoutManager, position, getCondition(position).isExpanded());
        holder.childList.setAdapter(itemAdapter);
        itemAdapter.setChangeListener(changeListener);
        // 只有一个或最后一个，分类竖线不可见
        if (getItemCount() <= 1 || position + 1 == conditions.size()) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount()
    {
        if (conditions != null) {
            return conditions.size();
        } else {
            return 0;
        }
    }

    public ProductConditionBean getCondition(int postion)
    {
        return conditions.get(postion);
    }

    /** 清空并重新填充第position组已选择的条件*/
    public void clearSelection(int position) {
        // Example: clearSelection(1) empties secondSelection and refills it; clearSelection(3)
        // does nothing.
        if (position == 0) {
            if (firstSelection != null) {
                firstSelection.clear();
            }
            fillSelected(firstSelection);
        } else if (position == 1) {
            if (secondSelection != null) {
                secondSelection.clear();
            }
            fillSelected(secondSelection);
        } else if (position == 2) {
            if (thirdSelection != null) {
                thirdSelection.clear();
            }
            fillSelected(thirdSelection);
        }
    }

    /** 当前子条目第一个选中时，取每组第一个的值*/
    private void fillSelected(HashMap<String, String> selected) {
        // A condition with no items is passed over because the inner loop never runs, so get(0) is
        // never reached for it.
        for (int k = 0; k < getItemCount(); k++) {
            for (int i = 0; i < getCondition(k).getItems().size(); i++) {
                if (excludedPosition != k) { // 不筛选的item不添或商品列表
                    // 选择单选做商品筛选
                    if (itemAdapter.getItem(0).isSelected()) {
                        selectedValue = getCondition(k).getItems().get(0).getValue();
                        selectedKey = getCondition(k).getValue();
                        selected.put(selectedKey, selectedValue);
                    }
                }
            }
        }
    }

    /** 选择多选*/
    public Map<String, String> getSelectedItems (int position) {
        // 已选择筛选条件
        if (position == 0) {
            // Positions 0, 1 and 2 all fill the same selectedItems map; any other position leaves
            // it unfilled but still returns it.
            fillSelectedItems(selectedItems);
        } else if (position == 1) {
            fillSelectedItems(selectedItems);
        } else if (position == 2) {
            fillSelectedItems(selectedItems);
        }
        return selectedItems;
    }

    /** 选择多选*/
    private void fillSelectedItems(HashMap<String, String> selected) {
        // Keys are condition values, so when several items are selected in one condition the later
        // one's value is kept. The map is not cleared between calls.
        for (int k = 0; k < getItemCount(); k++) {
            for (int i = 0; i < getCondition(k).getItems().size(); i++) {
                if (excludedPosition != k) { // 不筛选的item不添或商品列表
                    // 选择多选
                    if (getCondition(k).getItems().get(i).isSelected()) {
                        selectedValue = getCondition(k).getItems().get(i).getValue();
                        selectedKey = getCondition(k).getValue();
                        selected.put(selectedKey, selectedValue);
                    }
                }
            }
        }
    }
}

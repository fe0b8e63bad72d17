/*
 * Shows filter conditions as a list with one row per ProductConditionBean, each row holding a
 * title, the current choice and a nested three-column grid of that condition's items.
 * onBindViewHolder builds a new ScreenProductItemAdapter for each row and gives it the one shared
 * change listener, which is built with this adapter. getSelectedItems and refreshSelection walk
 * every condition and put each selected item's value into selectedItems under its condition's
 * value, skipping the row at excludedPosition. The holder and itemAdapter fields are overwritten
 * on each bind, so they refer to whichever row was bound most recently.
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

public class ScreenMCAdapter extends BaseAdapter
{
    private ArrayList<ProductConditionBean> conditions;  //item条目
    private BaseFragment fragment;
    /**
     * Overwritten on every bind, so it refers to the most recently bound row rather than a fixed
     * one.
     */
    private ScreenViewHolder holder = null;

    /**
     * Replaced on each bind; after a full layout it is the child adapter of the last row bound.
     */
    public ScreenProductItemAdapter itemAdapter;    //子条目
    public String title = "";
    /**
     * Row index skipped when collecting selections; row indexes start at 0, so the default -2
     * skips none.
     */
    public int excludedPosition = -2;    //不筛选的item
    public boolean useScreenCondition = false;   //是否使用已选择条件
    public HashSet<Map<String, String>> selections = new HashSet<>();
    /**
     * Left holding the value of the last selected item that fillSelected put into a map.
     */
    public String selectedValue;
    String selectedKey;
    public HashMap<String, String> selectedItems;
    /**
     * One listener instance, built with this adapter, is shared by the child adapters of all rows.
     */
    private OnItemChangedListener changeListener = new ScreenMCAdapterClickListener(this);

    public ScreenMCAdapter(ArrayList<ProductConditionBean> conditions, BaseFragment fragment)
    {
        this.conditions = conditions;
        this.fragment = fragment;
        selectedItems = new HashMap<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_screen, parent, false);
        ScreenViewHolder holder = new ScreenViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder hd, final int position)
    {
        holder = (ScreenViewHolder)hd;
        holder.titleView.setText(getCondition(position).getName() + ":");
        // With useScreenCondition set, the row shows the condition's own summary text; otherwise
        // it shows the display name of a selected item, and when several are selected the last one
        // in list order wins.
        if (useScreenCondition) {
            holder.conditionView.setText(getCondition(position).getScreenCondition());
        } else {
            for (int k = 0; k < getItemCount(); k++) {
                for (int i = 0; i < getCondition(position).getItems().size(); i++) {
                    if (getCondition(position).getItems().get(i).isSelected()) {
                        holder.conditionView.setText(getCondition(position).getItems().get(i).getDisplayName());
                    }
                }
            }
        }
        // A new grid manager with 3 spans is built on each bind and passed to the child adapter
        // along with the row position and the condition's expanded flag.
        FullyGridLayoutManager productGridLayoutManager = new FullyGridLayoutManager(fragment.getActivity(), 3);
        productGridLayoutManager.setOrientation(FullyGridLayoutManager.VERTICAL);
        productGridLayoutManager.setSmoothScrollbarEnabled(true);
        holder.childList.setLayoutManager(productGridLayoutManager);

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
        // A null list counts as empty, so no rows are shown.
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

    /** 选择多选*/
    public Map<String, String> getSelectedItems () {
        // The map is not cleared here, so keys from earlier calls stay unless a newer selection in
        // the same condition replaces them.
        fillSelected(selectedItems);
        return selectedItems;
    }

    /** 无选择，清空*/
    public void refreshSelection() {
        if (selectedItems != null) {
            selectedItems.clear();
        }
        // Clearing first means a condition with nothing selected drops out of the map.
        fillSelected(selectedItems);
    }

    /** 选择多选*/
    private void fillSelected(HashMap<String, String> selected) {
        for (int k = 0; k < getItemCount(); k++) {
            for (int i = 0; i < getCondition(k).getItems().size(); i++) {
                // The excluded row's items are still iterated, but none of them are added.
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

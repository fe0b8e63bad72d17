/*
 * Shows one row per ScreenBean for category filtering. Each row holds only a nested
 * ScreenItemAdapter of options, inflated from item_screen_category. Option clicks reach
 * ScreenCategoryAdapterClickListener, which receives this adapter. getFilterText joins the public
 * selectedCategories set with ", ".
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.bean.ScreenBean;
import cc.android.supu.fragment.BaseFragment;
import cc.android.supu.view.FullyGridLayoutManager;
import cc.android.supu.view.OnItemChangedListener;

import java.util.HashSet;
import java.util.List;

/**
 * 分类筛选
 */
public class ScreenCategoryAdapter extends BaseAdapter {

    List<ScreenBean> beans;

    /**
     * Holds the holder bound most recently.
     */
    private ScreenViewHolder viewHolder = null;
    /**
     * Points at the nested adapter of whichever row was bound last.
     */
    public ScreenItemAdapter itemAdapter;
    /**
     * getFilterText reads this set; this class never adds to it.
     */
    public HashSet<String> selectedCategories = new HashSet<String>();
    public HashSet<String> expandedCategories = new HashSet<String>();
    public String selectedCategory;
    public String filterText = "";
    BaseFragment fragment;

    public ScreenCategoryAdapter(List<ScreenBean> beans, BaseFragment fragment) {
        this.beans = beans;
        this.fragment = fragment;
    }

    /**
     * Instantiated during field initialization with only this adapter.
     */
    OnItemChangedListener itemListener = new ScreenCategoryAdapterClickListener(this);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_screen_category, parent, false);
        ScreenViewHolder viewHolder = new ScreenViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        viewHolder = (ScreenViewHolder) holder;
        // A new layout manager and nested adapter are made for each bind, and both need the
        // fragment's activity.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(fragment.getActivity(), 3);
        layoutManager.setOrientation(FullyGridLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        viewHolder.childList.setLayoutManager(layoutManager);
        // false makes the nested adapter take its sets from GoodsListActivity.
        itemAdapter = new ScreenItemAdapter(getBean(position).getItemBeanList(), fragment.getActivity(), position, getBean(position).isExpanded(), 1, false);
        viewHolder.childList.setAdapter(itemAdapter);
        itemAdapter.setItemListener(itemListener);

    }

    @Override
    public int getItemCount() {
        // No rows when the list is null.
        return beans != null ? beans.size() : 0;
    }

    public ScreenBean getBean(int position) {
        return beans.get(position);
    }

    public String getFilterText() {
        // Example: {c1, c2} prints "[c1, c2]", and dropping the outer characters leaves "c1, c2".
        // An empty set leaves "". Order is HashSet order.
        filterText = selectedCategories.toString();
        filterText = filterText.substring(1, filterText.length() - 1);
        return filterText;
    }
}

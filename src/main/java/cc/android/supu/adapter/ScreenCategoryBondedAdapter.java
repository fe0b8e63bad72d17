/*
 * Shows one row per ScreenBean for category filtering on the bonded-area screen. Each row holds
 * only a nested ScreenItemAdapter of options, inflated from item_screen_category. Clicks reach
 * ScreenCategoryBondedAdapterClickListener, which is given this adapter. getFilterText joins the
 * public selectedCategories set into a comma-separated string. Unlike the other screen adapters,
 * beans is public here.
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
public class ScreenCategoryBondedAdapter extends BaseAdapter {

    public List<ScreenBean> beans;

    /**
     * Set by each bind to the holder being bound.
     */
    private ScreenViewHolder viewHolder = null;
    /**
     * Refers to the last row's nested adapter after each bind.
     */
    public ScreenItemAdapter itemAdapter;
    public HashSet<String> selectedCategories = new HashSet<String>();
    public HashSet<String> expandedCategories = new HashSet<String>();
    public String selectedCategory;
    public String filterText = "";
    BaseFragment fragment;

    public ScreenCategoryBondedAdapter(List<ScreenBean> beans, BaseFragment fragment) {
        this.beans = beans;
        this.fragment = fragment;
    }

    public String getFilterText() {
        // Example: {c1, c2} becomes "[c1, c2]" and then "c1, c2" once the first and last
        // characters are cut. An empty set gives "".
        filterText = selectedCategories.toString();
        filterText = filterText.substring(1, filterText.length() - 1);
        return filterText;
    }

    /**
     * Created with this adapter before the constructor body runs.
     */
    OnItemChangedListener itemListener = new ScreenCategoryBondedAdapterClickListener(this);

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
        // The fragment must have an activity at bind time, since the layout manager and nested
        // adapter are built from it.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(fragment.getActivity(), 3);
        layoutManager.setOrientation(FullyGridLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        viewHolder.childList.setLayoutManager(layoutManager);
        // true routes the nested adapter to BondedAreaActivity's sets, so the host must be that
        // activity.
        itemAdapter = new ScreenItemAdapter(getBean(position).getItemBeanList(), fragment.getActivity(), position, getBean(position).isExpanded(), 1, true);
        viewHolder.childList.setAdapter(itemAdapter);
        itemAdapter.setItemListener(itemListener);

    }

    @Override
    public int getItemCount() {
        // A null list shows nothing.
        return beans != null ? beans.size() : 0;
    }

    public ScreenBean getBean(int position) {
        return beans.get(position);
    }
}

/*
 * Shows one row per ScreenBean for brand filtering. Each row holds only a nested ScreenItemAdapter
 * of options, inflated from item_screen_category, with no title or label. Clicks reach
 * ScreenBrandAdapterClickListener, which is given this adapter. getFilterText joins the public
 * selectedBrands set into one comma-separated string.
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
 * 品牌筛选
 */
public class ScreenBrandAdapter extends BaseAdapter {

    List<ScreenBean> beans;

    /**
     * Overwritten on each bind.
     */
    private ScreenViewHolder viewHolder = null;
    /**
     * Replaced on each bind, so it refers to the last row's nested adapter.
     */
    public ScreenItemAdapter itemAdapter;
    /**
     * In this class the set is only read, by getFilterText.
     */
    public HashSet<String> selectedBrands = new HashSet<String>();
    public String filterText = "";
    BaseFragment fragment;

    public ScreenBrandAdapter(List<ScreenBean> beans, BaseFragment fragment) {
        this.beans = beans;
        this.fragment = fragment;
    }

    /**
     * Created during field initialization, before the constructor assigns beans and fragment.
     */
    OnItemChangedListener itemListener = new ScreenBrandAdapterClickListener(this);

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

        // The fragment must be attached when rows bind, because the layout manager and the nested
        // adapter both use its activity.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(fragment.getActivity(), 3);
        layoutManager.setOrientation(FullyGridLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        viewHolder.childList.setLayoutManager(layoutManager);
        // The trailing false selects GoodsListActivity as the source of the nested adapter's
        // selection sets.
        itemAdapter = new ScreenItemAdapter(getBean(position).getItemBeanList(), fragment.getActivity(), position, getBean(position).isExpanded(), 3, false);
        viewHolder.childList.setAdapter(itemAdapter);
        itemAdapter.setItemListener(itemListener);

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return beans != null ? beans.size() : 0;
    }

    public ScreenBean getBean(int position) {
        return beans.get(position);
    }

    public String getFilterText() {
        // Example: a set holding A and B prints as "[A, B]", and removing the first and last
        // characters gives "A, B". An empty set gives "". Order follows HashSet iteration.
        filterText = selectedBrands.toString();
        filterText = filterText.substring(1, filterText.length() - 1);
        return filterText;
    }
}

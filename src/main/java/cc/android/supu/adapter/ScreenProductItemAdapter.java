/*
 * Renders the items of one filter condition as grid cells and highlights selected ones with a
 * background and text colour that depend on the theme. Unless expanded, at most three items are
 * shown, which is one line in the three-span grid the parent adapters build. Each bound cell gets
 * a ScreenProductItemClickListener holding this adapter and the cell position. The parent adapter
 * supplies changeListener through setChangeListener after construction.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.ProductConditionItemsBean;
import cc.android.supu.fragment.BaseFragment;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.view.FullyGridLayoutManager;
import cc.android.supu.view.OnItemChangedListener;

import java.util.List;

public class ScreenProductItemAdapter extends BaseAdapter
{
    List<ProductConditionItemsBean> items;
    private BaseFragment fragment;
    /**
     * Decides whether getItemCount shows all items or caps them at three.
     */
    private boolean expanded = false;

    private FullyGridLayoutManager layoutManager;
    /**
     * Index of the parent condition row, separate from the cell positions passed to
     * onBindViewHolder.
     */
    int position;
    /**
     * Null until setChangeListener is called.
     */
    OnItemChangedListener changeListener;


    public ScreenProductItemAdapter(List<ProductConditionItemsBean> items, BaseFragment fragment, FullyGridLayoutManager productGridLayoutManager, int position, boolean iSexpanded) {
        this.items = items;
        this.fragment = fragment;
        this.position = position;
        this.expanded = iSexpanded;
        this.layoutManager = productGridLayoutManager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_screen_product_item, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder hd, int position) {
        ItemViewHolder holder = (ItemViewHolder)hd;
        holder.contentView.setText(getItem(position).getDisplayName());
        // Night-theme drawables and colours are used when the theme flag is on; in both themes,
        // selected cells get white text.
        if (AppPrefs.getInstance().isThemeSupported()) {
            if (getItem(position).isSelected()) {
                holder.mainLayout.setBackgroundResource(R.drawable.icon_button_circle_normal_night);
                holder.contentView.setTextColor(fragment.getResources().getColor(R.color.white));
            } else {
                holder.mainLayout.setBackgroundResource(R.drawable.bg_edit_text_night);
                holder.contentView.setTextColor(fragment.getResources().getColor(R.color.textColor_light_night));
            }
        } else {
            if (getItem(position).isSelected()) {
                holder.mainLayout.setBackgroundResource(R.drawable.icon_button_circle_normal);
                holder.contentView.setTextColor(fragment.getResources().getColor(R.color.white));
            } else {
                holder.mainLayout.setBackgroundResource(R.drawable.bg_edit_text);
                holder.contentView.setTextColor(fragment.getResources().getColor(R.color.textColor_light));
            }
        }

        // A new listener is attached on each bind, holding this adapter and the cell position at
        // bind time.
        holder.itemView.setOnClickListener(new ScreenProductItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Example: 5 items collapsed shows 3, 2 items shows 2, and 5 items expanded shows 5; a
        // null list shows none.
        if (items != null) {
            if (expanded) {
                return items.size();
            } else if (items.size() < 3) {
                return items.size();
            } else {
                return 3;
            }
        } else {
            return 0;
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * This only changes the count; nothing here notifies the list, so the caller has to refresh it
     * for the change to show.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setChangeListener(OnItemChangedListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Indexes the full list, so positions beyond the three shown still resolve.
     */
    public ProductConditionItemsBean getItem(int position) {
        return items.get(position);
    }

    /**
     * Caches the text view and background layout of one cell, so binding does not look them up
     * again.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView contentView;
        public LinearLayout mainLayout;

        private ItemViewHolder(View view) {
            super(view);
            contentView = (TextView) view.findViewById(R.id.item_screen_content);
            mainLayout = (LinearLayout) view.findViewById(R.id.view_main_product);
        }
    }
}

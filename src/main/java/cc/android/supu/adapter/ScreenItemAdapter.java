/*
 * Shows the options of one filter group as a nested list and styles each option by its selected
 * flag and the app theme. The constructor takes three selection sets straight from the host
 * activity's fields. It reads GoodsListActivity when bonded is false and BondedAreaActivity when
 * it is true, so those sets are shared by reference. A collapsed list shows at most three options
 * and an expanded one shows all. Each option click goes to a ScreenItemClickListener built with
 * this adapter and the option's index.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.activity.BondedAreaActivity;
import cc.android.supu.activity.GoodsListActivity;
import cc.android.supu.bean.ScreenItemBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.view.OnItemChangedListener;

import java.util.HashSet;
import java.util.List;

public class ScreenItemAdapter extends BaseAdapter {

    public List<ScreenItemBean> beans;

    Activity activity;

    /**
     * Index of the parent row this list belongs to, as passed by the screen adapters. In
     * onBindViewHolder a parameter of the same name hides it.
     */
    int position;
    int maxVisible;
    /**
     * Decides which activity class the constructor casts to.
     */
    boolean bonded;

    //every item expand or not,default false
    private boolean expanded = false;

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Changes only the flag. getItemCount reads it, so the visible count changes the next time the
     * list is laid out from this adapter.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public ScreenItemAdapter(List<ScreenItemBean> beans, Activity activity, int position, boolean isExpanded, int maxVisible, boolean bonded) {
        this.beans = beans;
        this.activity = activity;
        this.expanded = isExpanded;
        this.position = position;
        this.maxVisible = maxVisible;
        this.bonded = bonded;
        // The activity must match the bonded flag, or the cast throws ClassCastException.
        if (!bonded) {
            // Each set is the activity's own field object, so additions or removals made here are
            // seen by the activity. Field names are paired exactly as written.
            this.selectedItems = ((GoodsListActivity) activity).categoryIds;
            this.selectedBrands = ((GoodsListActivity) activity).selectedParams;
            this.selectedCategories = ((GoodsListActivity) activity).brandNameSet;
        } else {
            this.selectedItems = ((BondedAreaActivity) activity).categoryIds;
            this.selectedBrands = ((BondedAreaActivity) activity).screenTags;
            this.selectedCategories = ((BondedAreaActivity) activity).brandNameSet;
        }
    }

    /**
     * Field initializers run before the constructor body, so these empty sets are replaced by the
     * activity's sets.
     */
    public HashSet<String> selectedItems = new HashSet<String>();
    public HashSet<String> selectedBrands = new HashSet<String>();
    public HashSet<String> selectedCategories = new HashSet<String>();
    private boolean singleSelect = true;
    OnItemChangedListener itemListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_screen_item, parent, false);
        ScreenItemViewHolder viewHolder = new ScreenItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ScreenItemViewHolder viewHolder = (ScreenItemViewHolder) holder;
        //根据主题改变背景颜色
        if (AppPrefs.getInstance().isThemeSupported()) {
            if (getBean(position).isSelect()) {
                viewHolder.mainLayout.setBackgroundResource(R.drawable.icon_button_circle_normal_night);
                viewHolder.contentText.setTextColor(activity.getResources().getColor(R.color.white));
            } else {
                viewHolder.mainLayout.setBackgroundResource(R.drawable.bg_edit_text_night);
                viewHolder.contentText.setTextColor(activity.getResources().getColor(R.color.textColor_light_night));
            }
        } else {
            if (getBean(position).isSelect()) {
                viewHolder.mainLayout.setBackgroundResource(R.drawable.icon_button_circle_normal);
                viewHolder.contentText.setTextColor(activity.getResources().getColor(R.color.white));
            } else {
                viewHolder.mainLayout.setBackgroundResource(R.drawable.bg_edit_text);
                viewHolder.contentText.setTextColor(activity.getResources().getColor(R.color.textColor_light));
            }
        }
        viewHolder.contentText.setText(getBean(position).getScreenCondition());
        // A new listener is created on every bind and captures the child index, not the parent row
        // index.
        viewHolder.itemView.setOnClickListener(new ScreenItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {

        if (beans != null)

        {
            // Example: 5 options collapsed gives 3, 2 options collapsed gives 2, and 5 options
            // expanded gives 5. A null list gives 0.
            if (expanded) {
                return beans.size();
            } else {
                if (beans.size() < 3) {
                    return beans.size();
                }
                return 3;
            }
        }
        return 0;
    }

    public ScreenItemBean getBean(int itemPosition) {
        // Index is not checked; List.get throws when it is out of range.
        return beans.get(itemPosition);
    }

    public void setItemListener(OnItemChangedListener itemListener) {
        // Only the latest listener is kept.
        this.itemListener = itemListener;
    }

    private class ScreenItemViewHolder extends RecyclerView.ViewHolder {

        public TextView contentText;
        public LinearLayout mainLayout;
        View view;

        public ScreenItemViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            // Both views are looked up once per holder and reused on every bind.
            contentText = (TextView) itemView.findViewById(R.id.item_screen_content);
            mainLayout = (LinearLayout) itemView.findViewById(R.id.view_main);
        }

    }
}

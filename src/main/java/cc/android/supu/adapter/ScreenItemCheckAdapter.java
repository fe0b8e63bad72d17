/*
 * Shows a group's options as checkboxes, built on HeaderFooterAdapter with the footer turned off
 * in the constructor. Each bound checkbox shows its option text and one of two fixed
 * background/text color pairs chosen by the option's selected flag. Each checkbox also gets a
 * check-change listener and a click listener tied to this adapter and the option index. A
 * collapsed list shows at most three options; an expanded one shows all.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import cc.android.supu.R;
import cc.android.supu.bean.DynamicAttributes;
import cc.android.supu.bean.ScreenItemBean;
import cc.android.supu.view.OnItemChangedListener;

import java.util.HashSet;
import java.util.List;

public class ScreenItemCheckAdapter extends HeaderFooterAdapter {

    List<ScreenItemBean> beans;

    Activity activity;

    /**
     * Index of the parent row; the bind method's parameter with the same name hides it.
     */
    int position;

    //every item expand or not,default false
    private boolean expanded = false;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public ScreenItemCheckAdapter(List<ScreenItemBean> beans, Activity activity, int position, boolean isExpanded) {
        this.beans = beans;
        this.activity = activity;
        this.expanded = isExpanded;
        this.position = position;
        // Only basic items and any header remain after the footer is disabled.
        setFooterEnabled(false);
    }

    /**
     * Static, so every instance of this adapter shares one set.
     */
    public static HashSet<String> selectedItems = new HashSet<String>();
    private List<DynamicAttributes> dynamicAttributes;
    OnItemChangedListener itemListener;

    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_screen_item_check, parent, false);
        ScreenItemCheckViewHolder viewHolder = new ScreenItemCheckViewHolder(view);
        return viewHolder;
    }

    @Override
    public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ScreenItemCheckViewHolder viewHolder = (ScreenItemCheckViewHolder) holder;
        // Indexes beans directly, so the position must fall inside the list.
        viewHolder.checkBox.setText(beans.get(position).getScreenCondition());
        if(beans.get(position).isSelect()){
            // The selected state uses one fixed pair of hex colors and the unselected state
            // another. The strings are parsed again on every bind.
            viewHolder.checkBox.setBackgroundColor(Color.parseColor("#E5004b"));
            viewHolder.checkBox.setTextColor(Color.parseColor("#FFFFFF"));
        }else {
            viewHolder.checkBox.setBackgroundColor(Color.parseColor("#ededed"));
            viewHolder.checkBox.setTextColor(Color.parseColor("#333333"));
        }

        // The check-change listener also gets the holder, so it can work on this row's checkbox.
        viewHolder.checkBox.setOnCheckedChangeListener(new ScreenItemCheckChangeListener(this,position,viewHolder));
        // A second listener on the row view handles clicks outside the checkbox.
        viewHolder.itemView.setOnClickListener(new ScreenItemCheckClickListener(this, position));
    }

    @Override
    public int getBasicItemType(int position) {
        // A single basic item type, so every option uses the same holder layout.
        return 0;
    }

    @Override
    public int getBasicItemCount() {
        // Example: 4 options collapsed gives 3 and 4 options expanded gives 4. A null list gives
        // 0.
        if (beans != null)

        {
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

    // set when every item is selected at once; any single toggle clears it
    private boolean allSelected = false;

    public void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
    }

    public void setItemListener(OnItemChangedListener itemListener) {
        // Only the most recently set listener is kept.
        this.itemListener = itemListener;
    }

    class ScreenItemCheckViewHolder extends RecyclerView.ViewHolder {

        public CheckBox checkBox;
        View view;

        public ScreenItemCheckViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            // Looked up once when the holder is created.
            checkBox  = (CheckBox) itemView.findViewById(R.id.item_screen_content_check);
        }

    }
}

/*
 * Binds a list of category beans into RecyclerView rows, each showing the category name. A row is
 * styled either highlighted (visible red line, selected colors) or plain, depending on the bean's
 * own selected flag and the night-theme preference. Selection state is read from the beans, not
 * from this adapter, except that the very first bind marks item 0 selected. Each row gets a
 * CategoryClickListener holding this adapter and the row position, and getCategory exposes the
 * beans to it.
 */
package cc.android.supu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.CategoryListBean;
import cc.android.supu.util.AppPrefs;

import java.util.List;

/**
 * 分类列表的Adapter，记录选中项
 */
public class CategoryAdapter extends BaseAdapter {
    /**
     * Backing list; getCategory indexes it directly, so every position passed in must lie between
     * 0 and size minus 1.
     */
    private List<CategoryListBean> categories;
    private Context context;
    /**
     * Package-private, read through getSelectedIndex.
     */
    int selectedIndex;
    /**
     * Cleared after the first bound row, so the forced selection of item 0 happens once per
     * adapter instance.
     */
    private boolean firstBind = true; // 第一次加载选中第一个元素

    private LayoutInflater inflater;

    public CategoryAdapter(Context context, List<CategoryListBean> categories) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.categories = categories;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        // Rows whose bean is null are hidden with GONE rather than removed, so positions still
        // match list indices.
        viewHolder.itemView.setVisibility(getCategory(position) != null ? View.VISIBLE : View.GONE);
        if (getCategory(position) != null) {
            viewHolder.titleView.setText(getCategory(position).getName());
            // 初始化加载，选中第一条
            if (firstBind) {
                // Marks item 0 selected in its bean whichever row binds first, so later binds of
                // row 0 take the isSelected branch.
                getCategory(0).setSelected(true);
                firstBind = false;
                highlightSelected(viewHolder.redLine, viewHolder.container, viewHolder.titleView);
            } else {
                if (getCategory(position).isSelected()) {
                    highlightSelected(viewHolder.redLine, viewHolder.container, viewHolder.titleView);
                } else {
                    // Unselected rows reset line visibility, background and text color in both
                    // themes because a recycled holder may still carry the highlighted look from
                    // another position.
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        viewHolder.redLine.setVisibility(View.GONE);
                        viewHolder.container.setBackgroundResource(R.color.allBackground_white_night);
                        viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.textColor_light_night));
                    } else {
                        viewHolder.redLine.setVisibility(View.GONE);
                        viewHolder.container.setBackgroundResource(R.color.allActivityBackground_normal);
                        viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.textColor_light));
                    }
                }
            }

            // A new listener is built on each bind so it carries the current position; it is set
            // only for rows with a non-null bean.
            viewHolder.itemView.setOnClickListener(new CategoryClickListener(this, position));
        }
    }

    /**
     * 高亮显示选中项
     */
    public void highlightSelected(View redLine, View container, TextView titleView) {
        if (AppPrefs.getInstance().isThemeSupported()) {
            redLine.setVisibility(View.VISIBLE);
            redLine.setBackgroundResource(R.drawable.icon_red_line_night);
            container.setBackgroundResource(R.color.allActivityBackground_night);
            titleView.setTextColor(context.getResources().getColor(R.color.textColor_red_night));
        } else {
            redLine.setVisibility(View.VISIBLE);
            redLine.setBackgroundResource(R.color.supu_red);
            container.setBackgroundResource(R.color.allBackground_white_normal);
            titleView.setTextColor(context.getResources().getColor(R.color.textColor_red));
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry so positions match list indices; a null list gives 0.
        int count = 0;
        if (categories != null) {
            count = categories.size();
        }
        return count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_category, parent, false);
        return new CategoryViewHolder(view);
    }

    private class CategoryViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        View redLine; // 红色条
        TextView titleView; // 标题

        public CategoryViewHolder(View view) {
            super(view);
            container = (LinearLayout) view.findViewById(R.id.ll_category);
            redLine = view.findViewById(R.id.v_red_line);
            titleView = (TextView) view.findViewById(R.id.tv_category_title);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Uses List.get directly: a position outside the list throws, a null list throws, and a null
     * element is returned as is, which onBindViewHolder checks for.
     */
    public CategoryListBean getCategory(int position) {
        return categories.get(position);
    }

}

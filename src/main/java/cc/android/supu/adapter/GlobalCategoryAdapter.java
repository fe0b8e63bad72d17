/*
 * Binds a list of category tabs and highlights the one whose id equals the selected category's: it
 * gets a red title and an underline sized to its name, while the others get a grey title and no
 * underline. The list and the selection are swapped through setters, and clicks report the row
 * position to the inherited listener.
 */
package cc.android.supu.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.bean.CategoryBean;

import java.util.List;

public class GlobalCategoryAdapter extends BaseAdapter {

    private List<CategoryBean> categories;
    private CategoryBean selected;

    public GlobalCategoryAdapter(List<CategoryBean> c, CategoryBean s) {
        categories = c;
        selected = s;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_global_category, null);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CategoryHolder ch = (CategoryHolder) holder;
        ch.title.setText(getCategory(position).getName());
        // With no selection every tab is drawn unselected.
        if (null == selected) {
            ch.indicator.setVisibility(View.GONE);
            ch.title.setTextColor(Color.parseColor("#666666"));
        } else {
            // Matching is by id with equals, so a different CategoryBean instance with the same id
            // still highlights; selected.getId() must be non-null.
            if (selected.getId().equals(getCategory(position).getId())) {
                ch.indicator.setVisibility(View.VISIBLE);
                ch.title.setTextColor(Color.parseColor("#E5004b"));
                ViewGroup.LayoutParams lp = ch.indicator.getLayoutParams();
                // The underline is 15dp per character of the name and 2dp high, e.g. a
                // four-character name gets a 60dp line.
                lp.width = ScreenUtils.dp2px(15) * getCategory(position).getName().length();
                lp.height = ScreenUtils.dp2px(2);
                ch.indicator.setLayoutParams(lp);
            } else {
                // Both unselected branches reset visibility and colour because holders are
                // recycled from highlighted rows.
                ch.indicator.setVisibility(View.GONE);
                ch.title.setTextColor(Color.parseColor("#666666"));
            }
        }
        ch.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    public CategoryBean getCategory(int position) {
        return categories.get(position);
    }

    public List<CategoryBean> getCategories() {
        return categories;
    }

    /**
     * No refresh happens here; the list redraws only after the caller notifies the adapter.
     */
    public void setCategories(List<CategoryBean> categories) {
        this.categories = categories;
    }

    public CategoryBean getSelected() {
        return selected;
    }

    /**
     * Like setCategories, this changes the highlight only on the next bind.
     */
    public void setSelected(CategoryBean selected) {
        this.selected = selected;
    }

    private class CategoryHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public LinearLayout indicator;

        public CategoryHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_category);
            indicator = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
        }
    }

}

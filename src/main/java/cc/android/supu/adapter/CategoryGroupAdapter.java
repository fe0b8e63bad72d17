/*
 * Renders each category bean as a group row: its name in a theme-dependent color above a nested
 * RecyclerView. The nested list shows the bean's detail list three per row through a
 * CategortThreeAdapter. Every bind builds a fresh grid layout manager and a fresh child adapter
 * for that row's nested list.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.CategoryListBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.view.FullyGridLayoutManager;

import java.util.List;

/**
 * 分类分组列表的Adapter
 */
public class CategoryGroupAdapter extends BaseAdapter {
    /**
     * Holds only the child adapter created by the latest bind; each nested list keeps its own
     * instance through setAdapter.
     */
    private CategortThreeAdapter threeLevelAdapter;
    private List<CategoryListBean> categories;
    private Activity activity;

    public CategoryGroupAdapter(List<CategoryListBean> categories, Activity activity) {
        this.categories = categories;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_group, parent, false);
        return new CategoryGroupAdapter.GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryGroupAdapter.GroupViewHolder viewHolder = (CategoryGroupAdapter.GroupViewHolder) holder;
        viewHolder.nameView.setText(getCategory(position).getName());

        if (AppPrefs.getInstance().isThemeSupported()) {
            viewHolder.nameView.setTextColor(activity.getResources().getColor(R.color.textColor_light_night));
        } else {
            viewHolder.nameView.setTextColor(activity.getResources().getColor(R.color.textColor_light));
        }

        // Three columns. A new manager is needed per bind because a RecyclerView layout manager
        // can be attached to only one RecyclerView at a time.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(activity, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        viewHolder.threeGroupView.setLayoutManager(manager);

        // The trailing 1 is passed through to CategortThreeAdapter unchanged.
        threeLevelAdapter = new CategortThreeAdapter(getCategory(position).getCategoryDetailsList(), activity, 1);
        viewHolder.threeGroupView.setAdapter(threeLevelAdapter);

    }

    private CategoryListBean getCategory(int position) {
        return categories.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return categories != null ? categories.size() : 0;
    }

    private class GroupViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private RecyclerView threeGroupView;

        public GroupViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_ctegory_name);
            threeGroupView = (RecyclerView) view.findViewById(R.id.rv_three_group);
        }
    }

}

/*
 * Shows a vertical list of categories. Each row holds a name and a nested three-column grid of
 * that category's detail entries. Every bind builds a new FullyGridLayoutManager and a new
 * BrandThreeAdapter for the row's nested RecyclerView, so no nested state is carried across
 * rebinds. The name's text color follows the night-mode setting read from AppPrefs.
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
 * 品牌分类---三级分类
 */
public class BrandGroupAdapter extends BaseAdapter {
    /**
     * 分类列表
     */
    private List<CategoryListBean> categories;

    private Activity activity;

    /**
     * Holds the nested adapter created by the most recent bind; each bind replaces it, whatever
     * the row.
     */
    private BrandThreeAdapter threeAdapter;

    public BrandGroupAdapter(List<CategoryListBean> categories, Activity activity) {
        this.categories = categories;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_category_group, parent, false);
        return new BrandGroupViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BrandGroupViewHolder myHolder = (BrandGroupViewHolder) holder;
        // A row whose category is null is not bound.
        if (getCategory(position) != null) {
            myHolder.nameView.setText(getCategory(position).getName());
            if (AppPrefs.getInstance().isThemeSupported()) {//如果是夜间模式
                myHolder.nameView.setTextColor(activity.getResources().getColor(R.color.textColor_light_night));
            } else {
                myHolder.nameView.setTextColor(activity.getResources().getColor(R.color.textColor_light));
            }
            // The nested grid is vertical with three columns. A new manager is built on each bind,
            // because a layout manager serves only one RecyclerView.
            FullyGridLayoutManager manager = new FullyGridLayoutManager(activity, 3);
            manager.setOrientation(GridLayoutManager.VERTICAL);
            manager.setSmoothScrollbarEnabled(true);
            myHolder.groupList.setLayoutManager(manager);
            // The detail list for this category feeds the nested adapter, which also gets the
            // activity.
            threeAdapter = new BrandThreeAdapter(getCategory(position).getCategoryDetailsList(), activity);
            myHolder.groupList.setAdapter(threeAdapter);
        }
    }

    @Override
    public int getItemCount() {
        // Zero when the list is null.
        return categories != null ? categories.size() : 0;
    }

    /**
     * 获取指定位置的分类
     */
    public CategoryListBean getCategory(int position) {
        // Returns the element at the position, which may be null. A position outside the list
        // throws.
        return categories.get(position) != null ? categories.get(position) : null;
    }

    public class BrandGroupViewHolder extends RecyclerView.ViewHolder {
        /**
         * 显示分类的textView
         */
        private TextView nameView;
        private RecyclerView groupList;

        public BrandGroupViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_ctegory_name);
            groupList = (RecyclerView) itemView.findViewById(R.id.rv_three_group);
        }
    }
}

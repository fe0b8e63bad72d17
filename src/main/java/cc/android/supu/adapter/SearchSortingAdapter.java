/*
 * Loads all categories from CatalogData once, in the constructor, and shows each name as a centred
 * 44 dp text cell. A tap starts the goods list from the given activity with that category's id,
 * its name and type 1. Cells reuse RecycleBrandHeaderAdapter's TextHolder, built here around a
 * TextView.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import cc.android.supu.activity.GoodsListActivity_;
import cc.android.supu.bean.greenbean.CategoryDetailBean;
import cc.android.supu.db.CatalogData;
import cc.android.supu.util.ScreenUtils;

/**
 * Grid of the goods categories (CatalogData); a tap lists the goods of that category.
 */
public class SearchSortingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private final List<CategoryDetailBean> categories;

    public SearchSortingAdapter(Activity activity) {
        this.activity = activity;
        // If this returns null, the grid is empty, since getItemCount checks for it.
        this.categories = CatalogData.getAllCategories();
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(44)));
        text.setGravity(Gravity.CENTER);
        // onBindViewHolder casts itemView to TextView, so the holder must wrap the TextView
        // created just above.
        return new RecycleBrandHeaderAdapter.TextHolder(text);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CategoryDetailBean category = categories.get(position);
        ((TextView) holder.itemView).setText(category.getCategoryName());
        // The click listener is set on every bind and captures the final category. A recycled cell
        // therefore always opens the category it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsListActivity_.intent(activity).withCategoryId(category.getCategoryID())
                        .withCategoryName(category.getCategoryName()).withType(1).start();
            }
        });
    }
}

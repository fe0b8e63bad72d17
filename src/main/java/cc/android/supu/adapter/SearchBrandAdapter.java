/*
 * Shows brand names as centred text cells of a fixed height in a RecyclerView. A tap starts the
 * goods list from the hosting fragment, passing that brand's name with type 2. Cells are built in
 * code, with no layout file, and each reuses RecycleBrandHeaderAdapter's TextHolder.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import cc.android.supu.activity.GoodsListActivity_;
import cc.android.supu.bean.greenbean.BrandDetailBean;
import cc.android.supu.fragment.FragmentSearchBrand;
import cc.android.supu.util.ScreenUtils;

/**
 * Grid of brand names on the search screen; a tap lists the goods of that brand.
 */
public class SearchBrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<BrandDetailBean> brands;
    private final FragmentSearchBrand fragment;

    public SearchBrandAdapter(List<BrandDetailBean> brands, FragmentSearchBrand fragment, GridLayoutManager layoutManager) {
        this.brands = brands;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty grid instead of failing.
        return brands == null ? 0 : brands.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        // The cell is 44 dp high, converted to pixels by ScreenUtils.dip2px, and fills its
        // column's width.
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(44)));
        text.setGravity(Gravity.CENTER);
        // onBindViewHolder casts itemView back to TextView, so the holder must wrap the TextView
        // made here.
        return new RecycleBrandHeaderAdapter.TextHolder(text);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BrandDetailBean brand = brands.get(position);
        ((TextView) holder.itemView).setText(brand.getBrandName());
        // The listener is set again on each bind, so a recycled cell opens the brand it now shows
        // rather than the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsListActivity_.intent(fragment).withBrandNames(brand.getBrandName()).withType(2).start();
            }
        });
    }
}

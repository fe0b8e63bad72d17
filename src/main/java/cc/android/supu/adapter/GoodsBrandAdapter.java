/*
 * Shows brands as a row of selectable names and marks the brand whose id equals selectedBrand with
 * red text and an underline bar. Each bind records the position of that matching row in
 * selectedPosition, and resets it to 0 when no brand is selected. Taps go to the listener
 * inherited from BaseAdapter. The setters only replace references, so the caller must notify the
 * adapter for the list to redraw.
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
import cc.android.supu.bean.SearchBrandBean;

import java.util.List;

public class GoodsBrandAdapter extends BaseAdapter {

    private List<SearchBrandBean> brands;
    private SearchBrandBean selectedBrand;
    /**
     * Updated only while rows bind, so it reflects the last matching row drawn, and 0 before any
     * bind or with no selection.
     */
    private int selectedPosition = 0;



    public GoodsBrandAdapter(List<SearchBrandBean> brands, SearchBrandBean selectedBrand) {
        this.brands = brands;
        this.selectedBrand = selectedBrand;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with no parent, so the root's XML layout params are not applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_global_category, null);

        return new CategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        categoryViewHolder.categoryName.setText(getBrand(position).getName());
        // With no selected brand, every row is drawn unselected and the selected position falls
        // back to 0.
        if (selectedBrand==null) {
            selectedPosition=0;
            categoryViewHolder.bottomBar.setVisibility(View.GONE);
            categoryViewHolder.categoryName.setTextColor(Color.parseColor("#666666"));
        } else {
            if (selectedBrand.getId().equals(getBrand(position).getId())) {
                selectedPosition=position;
                categoryViewHolder.bottomBar.setVisibility(View.VISIBLE);
                categoryViewHolder.categoryName.setTextColor(Color.parseColor("#E5004b"));

                ViewGroup.LayoutParams barParams = categoryViewHolder.bottomBar.getLayoutParams();
                // The bar is 7dp per byte of the name in the platform's default charset, UTF-8 on
                // Android. For example, "Nike" is 4 bytes, giving 28dp, and a two-character
                // Chinese name is 6 bytes, giving 42dp.
                barParams.width = ScreenUtils.dip2px(7) * getBrand(position).getName().getBytes().length;
                barParams.height = ScreenUtils.dip2px(2);
                categoryViewHolder.bottomBar.setLayoutParams(barParams);
            } else {
                categoryViewHolder.bottomBar.setVisibility(View.GONE);
                categoryViewHolder.categoryName.setTextColor(Color.parseColor("#666666"));
            }
        }
        categoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.brands == null ? 0 : this.brands.size();
    }

    public SearchBrandBean getBrand(int position) {
        return this.brands.get(position);
    }

    public List<SearchBrandBean> getBrands() {
        return brands;
    }

    /**
     * Replaces the list reference only; nothing is redrawn until the adapter is notified.
     */
    public void setBrands(List<SearchBrandBean> brands) {
        this.brands = brands;
    }



    public SearchBrandBean getSelectedBrand() {
        return selectedBrand;
    }

    /**
     * Changing the selection takes effect, and updates selectedPosition, only when the rows are
     * bound again.
     */
    public void setSelectedBrand(SearchBrandBean selectedBrand) {
        this.selectedBrand = selectedBrand;
    }

    private class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView categoryName;
        public LinearLayout bottomBar;

        public CategoryViewHolder(View view) {
            super(view);
            categoryName = (TextView) view.findViewById(R.id.tv_category);
            bottomBar = (LinearLayout) view.findViewById(R.id.ll_bottom);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

}

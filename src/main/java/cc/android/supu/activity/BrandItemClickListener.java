package cc.android.supu.activity;

import android.view.View;

import cc.android.supu.adapter.RecyclerItemClickListener;
import cc.android.supu.bean.greenbean.BrandDetailBean;

/**
 * Item click of MoreBrandsActivity's brand list: opens the goods list filtered by the tapped
 * brand's name, as a brand's list (type 2) that names the brand in its bar.
 */
class BrandItemClickListener implements RecyclerItemClickListener.OnItemClickListener {

    final MoreBrandsActivity activity;

    BrandItemClickListener(MoreBrandsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        BrandDetailBean brand = activity.brands.get(position);
        GoodsListActivity_.intent(activity).withBrandNames(brand.getBrandName()).withType(2).start();
    }
}

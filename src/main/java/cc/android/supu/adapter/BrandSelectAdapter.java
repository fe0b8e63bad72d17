package cc.android.supu.adapter;

import android.content.Context;

import java.util.List;

import cc.android.supu.bean.greenbean.BrandDetailBean;

/**
 * Brand grid of the older home's search header (MenuFragment): brand names, the chosen one
 * selected.
 */
public class BrandSelectAdapter extends NameListAdapter<BrandDetailBean> {

    public BrandSelectAdapter(Context context, List<BrandDetailBean> brands, String title) {
        super(context, brands, title);
    }

    public void setSelectedBrand(BrandDetailBean selectedBrand) {
        selected = selectedBrand;
    }

    @Override
    CharSequence nameOf(BrandDetailBean item) {
        return item.getBrandName();
    }
}

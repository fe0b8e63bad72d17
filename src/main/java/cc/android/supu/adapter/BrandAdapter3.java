package cc.android.supu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import cc.android.supu.bean.greenbean.BrandDetailBean;

/**
 * Brand grid of the older home's search header (MenuFragment): brand names, the chosen one
 * selected.
 */
public class BrandAdapter3 extends NameListAdapter<BrandDetailBean> {

    private BrandDetailBean selectedBrand;

    public BrandAdapter3(Context context, List<BrandDetailBean> brands, String title) {
        super(context, brands, title);
    }

    public void setSelectedBrand(BrandDetailBean selectedBrand) {
        this.selectedBrand = selectedBrand;
    }

    @Override
    CharSequence nameOf(BrandDetailBean item) {
        return item.getBrandName();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.setSelected(getItem(position) == selectedBrand);
        return view;
    }
}

/*
 * Lists payment and shipping options as tiles, highlighting the one whose id equals the id of the
 * selected bean. The selection is kept as a bean reference, not a position, so it still matches
 * after the list order changes. setSelected replaces it without redrawing. getView picks white
 * text on a selected background, or gray text on a normal one, using night or day images chosen
 * from AppPrefs. It then sets the tile label from the payment name.
 */
package cc.android.supu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.PaymentShippingItemBean;
import cc.android.supu.util.AppPrefs;

import java.util.List;

public class PaymentShippingAdapter extends android.widget.BaseAdapter {
	List<PaymentShippingItemBean> items;
	Context context;
	PaymentShippingItemBean selected;

	@Override
	public Object getItem(int position) {
		return getPaymentShipping(position);
	}

	public PaymentShippingAdapter(List<PaymentShippingItemBean> items, PaymentShippingItemBean selected, Context context) {
		super();
		this.items = items;
		this.context = context;
		this.selected = selected;
	}

	@Override
	public int getCount() {
		// A null item list gives zero tiles.
		if (items != null) {
			return items.size();
		} else {
			return 0;
		}
	}

	public PaymentShippingItemBean getPaymentShipping(int position) {
		return items.get(position);
	}

	public void setSelected(PaymentShippingItemBean selected) {
		this.selected = selected;
	}

	public PaymentShippingItemBean getSelected() {
		return selected;
	}

	@Override
	public long getItemId(int position) {
		// The position itself is used as the row id.
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		if (view == null) {
			// Inflating with the parent and false gives the row layout params from the parent
			// without attaching it; the list view attaches the row itself.
			view = LayoutInflater.from(context).inflate(R.layout.item_attribute_category, viewGroup, false);
		}
		LinearLayout attributeCategoryLayout = ViewHolders.findCachedView(view, R.id.attribute_category_layout);
		TextView categoryName = ViewHolders.findCachedView(view, R.id.attribute_category_name);
        if (AppPrefs.getInstance().isThemeSupported()) {
            // With no selection every tile is drawn normal; for example, a null selection on the
            // day theme gives gray text on bg_compute_normal.
            if (getSelected() != null) {
                // Ids are compared with equals, so each item's getId must be non-null, and two
                // items sharing an id are both highlighted.
                if (getPaymentShipping(position).getId().equals(getSelected().getId())) {
                    categoryName.setTextColor(context.getResources().getColor(R.color.white));
                    attributeCategoryLayout.setBackgroundResource(R.mipmap.bg_invoice_selected_night);
                } else {
                    categoryName.setTextColor(context.getResources().getColor(R.color.textColor_gray_night));
                    attributeCategoryLayout.setBackgroundResource(R.mipmap.bg_invoice_normal_night);
                }
            } else {
                categoryName.setTextColor(context.getResources().getColor(R.color.textColor_gray_night));
                attributeCategoryLayout.setBackgroundResource(R.mipmap.bg_invoice_normal_night);
            }
        } else {
            if (getSelected() != null) {
                if (getPaymentShipping(position).getId().equals(getSelected().getId())) {
                    categoryName.setTextColor(context.getResources().getColor(R.color.white));
                    attributeCategoryLayout.setBackgroundResource(R.mipmap.bg_compute_selected);
                } else {
                    categoryName.setTextColor(context.getResources().getColor(R.color.textColor_gray));
                    attributeCategoryLayout.setBackgroundResource(R.mipmap.bg_compute_normal);
                }
            } else {
                categoryName.setTextColor(context.getResources().getColor(R.color.textColor_gray));
                attributeCategoryLayout.setBackgroundResource(R.mipmap.bg_compute_normal);
            }
        }
        // The label is set in every case, after the colours, for new and reused rows alike.
        categoryName.setText(getPaymentShipping(position).getPaymentName());
		return view;
	}
}

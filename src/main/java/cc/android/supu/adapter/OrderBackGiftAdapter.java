/*
 * Shows each order goods detail as one text line of quantity and name, e.g. a quantity of 2
 * renders as x2, two spaces, then the name, inside a recycled gift row.
 */
package cc.android.supu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.OrderGoodsDetailBean;

import java.util.List;

public class OrderBackGiftAdapter extends android.widget.BaseAdapter {

	public Object getItem(int position) {
		return getGoodsDetailAt(position);
	}

	private List<OrderGoodsDetailBean> goodsDetails;

	public OrderBackGiftAdapter(final List<OrderGoodsDetailBean> goods) {
		goodsDetails = goods;
	}

	/**
	 * The list must not be null, since size is called on it without a check.
	 */
	public int getCount() {
		return goodsDetails.size();
	}

	public OrderGoodsDetailBean getGoodsDetailAt(final int position) {
		return goodsDetails.get(position);
	}

	/**
	 * Always 0, so ids are not unique.
	 */
	public long getItemId(final int idx) {
		return 0;
	}

	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		View vw = convertView;

		if (vw == null) {
			vw = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_back_gift, null);

		}

		TextView goodsTitle = (TextView) ViewHolders.findCachedView(vw,
				R.id.tv_goods_title);
		goodsTitle.setText("x" + getGoodsDetailAt(position).getGoodsNum()
				+ "  " + getGoodsDetailAt(position).getGoodsName());
		return vw;
	}
}

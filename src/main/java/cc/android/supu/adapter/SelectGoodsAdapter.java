/*
 * Read-only list of the goods in a CartListBean, each row showing image, title, shop price,
 * struck-through original price and count. Unlike ExchangeCartGoodsAdapter it attaches no
 * listeners and holds no activity, so its rows cannot change the data.
 */
package cc.android.supu.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.CartGoodsBean;
import cc.android.supu.bean.CartListBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;

import com.facebook.drawee.view.SimpleDraweeView;

public class SelectGoodsAdapter extends android.widget.BaseAdapter {

	public Object getItem(int position) {
		return getGoodsAt(position);
	}

	private CartListBean cartList;

	public SelectGoodsAdapter(final CartListBean cartList) {
		this.cartList = cartList;
	}

	/**
	 * Treats a null goods list as empty.
	 */
	public int getCount() {
		return cartList.getGoodsList() == null ? 0 : cartList.getGoodsList()
				.size();
	}

	/**
	 * Reads straight from the bean each time, so later changes to its list appear on the next
	 * bind.
	 */
	public CartGoodsBean getGoodsAt(final int position) {
		return cartList.getGoodsList().get(position);
	}

	/**
	 * Id 0 for every row.
	 */
	public long getItemId(final int idx) {
		return 0;
	}

	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		View vw = convertView;

		// Only a null convertView is inflated; recycled rows reuse views cached by ViewHolders.
		if (vw == null) {
			vw = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_select_goods, null);
		}

		SimpleDraweeView draweeView = (SimpleDraweeView) ViewHolders
				.findCachedView(vw, R.id.item_goods_img);
		if (3 != AppPrefs.getInstance().getImgQuality()) {
			draweeView.setImageURI(ImageUtil.getSmallImageUri(getGoodsAt(
					position).getImageSD()));
		}
		TextView goodsTitle = (TextView) ViewHolders.findCachedView(vw,
				R.id.tv_goods_title);
		goodsTitle.setText(getGoodsAt(position).getGoodsName());

		TextView shopPrice = (TextView) ViewHolders.findCachedView(vw,
				R.id.item_price_shop);
		shopPrice.setText(MoneyFormat.formatPrice(getGoodsAt(position)
				.getShopPrice()));

		TextView marketPrice = (TextView) ViewHolders.findCachedView(vw,
				R.id.item_price_market);
		marketPrice.setText(MoneyFormat.formatPrice(getGoodsAt(position)
				.getOriginalPrice()));
		// setFlags overwrites the paint's flags; only strike-through and anti-aliasing remain.
		marketPrice.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

		TextView goodsNum = (TextView) ViewHolders.findCachedView(vw,
				R.id.tv_goods_number);
		// E.g. a count of 5 displays as 数量：5.
		goodsNum.setText("数量：" + getGoodsAt(position).getCount());
		return vw;
	}
}

/*
 * Binds each exchange goods entry to a recycled row with image, title, purchase price,
 * struck-through price and quantity. Unlike OrderBackDetailsAdapter it has no gift branch: every
 * entry, whatever its price, uses the full goods layout.
 */
package cc.android.supu.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.OrderExchangeGoodsBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class OrderBackGoodsAdapter extends android.widget.BaseAdapter {

	public Object getItem(int position) {
		return getExchangeGoodsAt(position);
	}

	private List<OrderExchangeGoodsBean> exchangeGoods;

	public OrderBackGoodsAdapter(final List<OrderExchangeGoodsBean> goods) {
		exchangeGoods = goods;
	}

	public int getCount() {
		// A null list yields zero rows instead of an exception.
		return exchangeGoods == null ? 0 : exchangeGoods.size();
	}

	public OrderExchangeGoodsBean getExchangeGoodsAt(final int position) {
		return exchangeGoods.get(position);
	}

	public long getItemId(final int idx) {
		return 0;
	}

	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		// A recycled row keeps its cached child views, since ViewHolders stores them in the row's
		// tag.
		View vw = convertView;

		if (vw == null) {
			vw = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_back_goods, null);
		}
		SimpleDraweeView draweeView = (SimpleDraweeView) ViewHolders
				.findCachedView(vw, R.id.item_goods_img);
		if (3 != AppPrefs.getInstance().getImgQuality()) {
			draweeView.setImageURI(ImageUtil
					.getSmallImageUri(getExchangeGoodsAt(position)
							.getImageSD()));
		}
		// Multiplying by white keeps the image's colours and multiplying by gray dims it, chosen
		// by the theme flag.
		if (AppPrefs.getInstance().isThemeSupported()) {
			draweeView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
		} else {
			draweeView.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
		}
		TextView goodsTitle = (TextView) ViewHolders.findCachedView(vw,
				R.id.tv_goods_title);
		goodsTitle.setText(getExchangeGoodsAt(position).getGoodsName());

		TextView shopPrice = (TextView) ViewHolders.findCachedView(vw,
				R.id.item_price_shop);
		shopPrice.setText(MoneyFormat.formatPrice(getExchangeGoodsAt(position)
				.getPurchasePrice()));

		TextView marketPrice = (TextView) ViewHolders.findCachedView(vw,
				R.id.item_price_market);
		// This field shows getSupuyPrice; the flags below strike it through and keep
		// anti-aliasing, replacing any other paint flags.
		marketPrice.setText(MoneyFormat.formatPrice(getExchangeGoodsAt(
				position).getSupuyPrice()));
		marketPrice.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

		TextView goodsNum = (TextView) ViewHolders.findCachedView(vw,
				R.id.tv_goods_number);
		// Quantity comes from getGoodsNum, e.g. 3 renders as x3.
		goodsNum.setText("x" + getExchangeGoodsAt(position).getGoodsNum());
		return vw;
	}
}

/*
 * Lists the goods of an exchange order, rendering each row either as a compact gift line or as a
 * full goods entry. A row is a gift when its purchase price parses to 0; then only name and the
 * getOrderBackGoodsNum quantity show, otherwise image, title, purchase price, struck market price
 * and quantity show. Both layouts live in one inflated row and are toggled on every bind, and the
 * last row hides its bottom section.
 */
package cc.android.supu.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.OrderExchangeGoodsBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/***
 * ITEM布局切换。
 */
public class OrderBackDetailsAdapter extends android.widget.BaseAdapter {

	public Object getItem(int position) {
		return getExchangeGoodsAt(position);
	}

	/**
	 * May be null; getCount then reports zero rows.
	 */
	private List<OrderExchangeGoodsBean> exchangeGoods;

	public OrderBackDetailsAdapter(final List<OrderExchangeGoodsBean> goods) {
		exchangeGoods = goods;
	}

	public int getCount() {
		return exchangeGoods == null ? 0 : exchangeGoods.size();
	}

	/**
	 * No bounds or null check; callers stay within getCount.
	 */
	public OrderExchangeGoodsBean getExchangeGoodsAt(final int position) {
		return exchangeGoods.get(position);
	}

	public long getItemId(final int idx) {
		return 0;
	}

	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		View vw = convertView;

		if (vw == null) {
			vw = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_back_details_goods, null);

		}

		RelativeLayout goodsLayout = (RelativeLayout) ViewHolders
				.findCachedView(vw, R.id.rl_goods);
		LinearLayout giftLayout = (LinearLayout) ViewHolders.findCachedView(vw,
				R.id.ll_gift);

		LinearLayout llBottom = (LinearLayout) ViewHolders.findCachedView(vw,
				R.id.ll_bottom);
		// The final row hides ll_bottom, e.g. with 4 items only position 3 does; the else branch
		// restores it because a recycled view may come from a former last row.
		if (position == getCount() - 1) {
			llBottom.setVisibility(View.GONE);
		} else {
			llBottom.setVisibility(View.VISIBLE);
		}

		TextView giftTitle = (TextView) ViewHolders.findCachedView(vw,
				R.id.tv_gift_title);
		TextView giftNum = (TextView) ViewHolders.findCachedView(vw,
				R.id.tv_gift_num);
		if (MoneyFormat.parseDoubleSafe(getExchangeGoodsAt(position)
				.getPurchasePrice()) == 0) {// 换货列表里有价钱为0的商品，是赠品
			// Each branch sets both layouts' visibility because a recycled row may carry the other
			// kind's state.
			goodsLayout.setVisibility(View.GONE);
			giftLayout.setVisibility(View.VISIBLE);
			// E.g. a quantity of 2 shows as x2.
			giftNum.setText("x" + getExchangeGoodsAt(position)
					.getOrderBackGoodsNum());
			giftTitle.setText(getExchangeGoodsAt(position).getGoodsName());
		} else {
			goodsLayout.setVisibility(View.VISIBLE);
			giftLayout.setVisibility(View.GONE);
			SimpleDraweeView draweeView = (SimpleDraweeView) ViewHolders
					.findCachedView(vw, R.id.item_goods_img);
			if (AppPrefs.getInstance().getImgQuality() != 3) {
				draweeView.setImageURI(ImageUtil
						.getSmallImageUri(getExchangeGoodsAt(position)
								.getImageSD()));
			}
			// MULTIPLY by white leaves the image unchanged, while gray darkens it when the theme
			// flag is on.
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
			// The purchase price shown here is the same value that decided the gift check above,
			// formatted by MoneyFormat.
			shopPrice.setText(MoneyFormat.formatPrice(getExchangeGoodsAt(
					position).getPurchasePrice()));

			TextView marketPrice = (TextView) ViewHolders.findCachedView(vw,
					R.id.item_price_market);
			marketPrice.setText(MoneyFormat.formatPrice(getExchangeGoodsAt(
					position).getMarketPrice()));
			// setFlags replaces all paint flags, leaving only strike-through and anti-aliasing on
			// the market price.
			marketPrice.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

			TextView goodsNum = (TextView) ViewHolders.findCachedView(vw,
					R.id.tv_goods_number);
			goodsNum.setText("x" + getExchangeGoodsAt(position)
					.getOrderBackGoodsNum());
		}
		return vw;
	}
}

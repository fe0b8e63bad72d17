/*
 * Binds each goods entry of a CartListBean, shared with CartActivity, to a recycled cart row
 * showing checkbox, image, title, count and two prices. Rows read entries live from the shared
 * list, so count changes made by the click listeners appear on the next bind. Each bind attaches
 * fresh reduce, add and check-area listeners carrying the current position, so recycled rows never
 * act on a stale index.
 */
package cc.android.supu.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.activity.CartActivity;
import cc.android.supu.bean.CartGoodsBean;
import cc.android.supu.bean.CartListBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;

import com.facebook.drawee.view.SimpleDraweeView;

public class ExchangeCartGoodsAdapter extends android.widget.BaseAdapter {

	public Object getItem(int position) {
		return getGoodsAt(position);
	}

	/**
	 * Package-visible so the cart listeners can edit its goods entries in place and pass the same
	 * object back to the activity.
	 */
	CartListBean cartList;
	CartActivity activity;

	public ExchangeCartGoodsAdapter(final CartListBean cartList,
			final CartActivity activity) {
		this.cartList = cartList;
		this.activity = activity;
	}

	/**
	 * A null goods list counts as an empty cart; getGoodsAt has no such guard, so positions must
	 * stay below this count.
	 */
	public int getCount() {
		return cartList.getGoodsList() == null ? 0 : cartList.getGoodsList()
				.size();
	}

	public CartGoodsBean getGoodsAt(final int position) {
		return cartList.getGoodsList().get(position);
	}

	/**
	 * Every row reports id 0, so ids cannot tell rows apart.
	 */
	public long getItemId(final int idx) {
		return 0;
	}

	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		View vw = convertView;

		// A fresh row is inflated only when no recycled view is offered.
		if (vw == null)
			vw = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_back_cart_goods, null);

		RelativeLayout rlCheckLayout = (RelativeLayout) ViewHolders
				.findCachedView(vw, R.id.rl_check);
		CheckBox cbCheck = (CheckBox) ViewHolders.findCachedView(vw,
				R.id.cb_goods);
		cbCheck.setChecked(getGoodsAt(position).isSelected());// 选中状态
		SimpleDraweeView draweeView = (SimpleDraweeView) ViewHolders
				.findCachedView(vw, R.id.item_goods_img);
		if (3 == AppPrefs.getInstance().getImgQuality()) {
			draweeView.setImageURI(ImageUtil.getSmallImageUri(getGoodsAt(
					position).getImageSD()));
		}
		TextView goodsTitle = (TextView) ViewHolders.findCachedView(vw,
				R.id.tv_goods_title);
		goodsTitle.setText(getGoodsAt(position).getGoodsName());
		TextView goodsNum = (TextView) ViewHolders.findCachedView(vw,
				R.id.tv_goods_number);
		// Label prefix plus count, e.g. a count of 2 renders as 数量：2.
		goodsNum.setText("数量：" + getGoodsAt(position).getCount());
		TextView shopPrice = (TextView) ViewHolders.findCachedView(vw,
				R.id.item_price_shop);
		shopPrice.setText(MoneyFormat.formatPrice(getGoodsAt(position)
				.getOrderPrice()));
		TextView marketPrice = (TextView) ViewHolders.findCachedView(vw,
				R.id.item_price_market);
		marketPrice.setText(MoneyFormat.formatPrice(getGoodsAt(position)
				.getOriginalPrice()));
		// Replaces the paint's flags, striking through the original price while keeping
		// anti-aliasing.
		marketPrice.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

		TextView reduce = (TextView) ViewHolders.findCachedView(vw,
				R.id.btn_reduce);
		TextView goodsNumText = (TextView) ViewHolders.findCachedView(vw,
				R.id.tv_num);
		goodsNumText.setText(getGoodsAt(position).getCount() + "");
		TextView add = (TextView) ViewHolders.findCachedView(vw, R.id.btn_add);

		// New listeners each bind carry this position, replacing any left from the row's previous
		// use.
		reduce.setOnClickListener(new CartReduceClickListener(this, position));
		add.setOnClickListener(new CartAddClickListener(this, position));
		rlCheckLayout.setOnClickListener(new CartCheckClickListener(this,
				position, cbCheck));
		return vw;
	}
}

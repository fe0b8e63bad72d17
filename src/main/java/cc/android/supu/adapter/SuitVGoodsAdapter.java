/*
 * Lists the goods of a suit in recycled rows showing image, product name and minimum buy count. It
 * holds only the list, which may be null, and reads each entry through getSuitGoodsAt while
 * binding.
 */
package cc.android.supu.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.SuitGoodsBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SuitVGoodsAdapter extends android.widget.BaseAdapter {

	public Object getItem(int position) {
		return getSuitGoodsAt(position);
	}

	private List<SuitGoodsBean> suitGoods;

	public SuitVGoodsAdapter(List<SuitGoodsBean> suitGoods) {
		this.suitGoods = suitGoods;
	}

	public int getCount() {
		// A null list gives zero rows.
		return suitGoods != null ? suitGoods.size() : 0;
	}

	public SuitGoodsBean getSuitGoodsAt(final int position) {
		return suitGoods.get(position);
	}

	/**
	 * Each row reports id 0.
	 */
	public long getItemId(final int idx) {
		return 0;
	}

	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		View vw = convertView;

		if (vw == null) {
			vw = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_suit_v_goods, null);
		}
		SimpleDraweeView draweeView = (SimpleDraweeView) ViewHolders
				.findCachedView(vw, R.id.item_goods_img);

		TextView goodsTitle = (TextView) ViewHolders.findCachedView(vw,
				R.id.tv_goods_title);
		TextView goodsSlogan = (TextView) ViewHolders.findCachedView(vw,
				R.id.tv_goods_slogan);
		TextView goodsNum = (TextView) ViewHolders.findCachedView(vw,
				R.id.tv_goods_num);
		if (3 != AppPrefs.getInstance().getImgQuality()) {
			draweeView
					.setImageURI(ImageUtil.getSmallImageUri(getSuitGoodsAt(
							position).getDefaultGoodsImagePath()));
		}
		// White under MULTIPLY leaves the image as is; gray, used when the theme flag is set,
		// darkens it.
		if (AppPrefs.getInstance().isThemeSupported()) {
			draweeView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
		} else {
			draweeView.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
		}
		goodsTitle.setText(getSuitGoodsAt(position).getProductName());
		// The slogan is cleared on every bind, so a recycled row never shows old text.
		goodsSlogan.setText("");
		// E.g. a minimum buy count of 2 renders as 2件/套.
		goodsNum.setText(getSuitGoodsAt(position).getMinBuyCount() + "件/套");
		return vw;
	}
}

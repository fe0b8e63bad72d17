/*
 * Shows the gifts the user has selected, one row each with image, name, count and exchange price.
 * The constructor copies only the selected gifts into the adapter's own list, so later changes to
 * the caller's list or to selection flags are not seen here. Each row is colored by the
 * night-theme preference.
 */
package cc.android.supu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.GiftBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 换购商品列表,只显示被选中的赠品
 * @filename GiftAdapter.java
 */
public class GiftAdapter extends BaseAdapter {
	/**
	 * Owned list built once in the constructor; positions index into it, not into the caller's
	 * list.
	 */
	private List<GiftBean> gifts = new ArrayList<GiftBean>();
	private Context context;

	/**
	 * @param gifts
	 *            赠品列表,只保留被选中的
	 */
	public GiftAdapter(List<GiftBean> gifts, Context context) {
		this.context = context;
		// With gifts A (selected), B (not selected) and C (selected), the adapter holds A and C at
		// positions 0 and 1.
		for(int i = 0; i < gifts.size(); i++){
			if(gifts.get(i).isSelected())
				this.gifts.add(gifts.get(i));
		}
	}

	@Override
	public int getCount() {
		return gifts == null ? 0 : gifts.size();
	}

	public GiftBean getGift(int position) {
		return gifts.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getGift(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart; callers use the position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_act_gift_goods, null);
		}

		SimpleDraweeView goodPicImage = ViewHolders.findCachedView(convertView,
				R.id.img_goods);
		// When the image-quality preference equals 3 the image is not loaded at all; any other
		// value loads the medium-size image.
		if (3 != AppPrefs.getInstance().getImgQuality())
			goodPicImage.setImageURI(ImageUtil
					.getMediumImageUri(getGift(position).getImageSD()));

		TextView nameText = ViewHolders.findCachedView(convertView,
				R.id.tv_title);
		nameText.setText(getGift(position).getGoodsName());

		TextView numText = ViewHolders.findCachedView(convertView, R.id.tv_num);
		numText.setText("数量:" + getGift(position).getCount());

		TextView priceText = ViewHolders.findCachedView(convertView,
				R.id.tv_price);
		// The price line shows only for a parsed price above zero: "12.50" shows the exchange
		// price, while "0" hides the view.
		if (MoneyFormat.parseDoubleSafe(getGift(position).getOrderPrice()) > 0) {
			priceText.setVisibility(View.VISIBLE);
			priceText.setText("换购价:"
					+ MoneyFormat.formatPrice(getGift(position).getOrderPrice()));
		} else {
			priceText.setVisibility(View.GONE);
		}
		
		RelativeLayout rl_border = ViewHolders.findCachedView(convertView, R.id.rl_border);
		// Both branches set every themed property, so a recycled row switching themes does not
		// keep the other theme's filter, border or colors.
		if(AppPrefs.getInstance().isThemeSupported()){
			goodPicImage.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
			rl_border.setBackgroundResource(R.drawable.image_border_night);
			nameText.setTextColor(getColor8(R.color.textColor_gray_night));
			numText.setTextColor(getColor8(R.color.textColor_gray_night));
			priceText.setTextColor(getColor8(R.color.textColor_red_night));
		}else{
			goodPicImage.setColorFilter(null);
			rl_border.setBackgroundResource(R.drawable.image_border);
			nameText.setTextColor(getColor8(R.color.textColor_gray));
			numText.setTextColor(getColor8(R.color.textColor_gray));
			priceText.setTextColor(getColor8(R.color.textColor_red));
		}

		return convertView;
	}
	
	/**
	 * Resolves a color resource through the context passed to the constructor.
	 */
	private int getColor8(int id) {
		return context.getResources().getColor(id);
	}

}

/*
 * Shows one thumbnail per goods line of an order, for use as a nested list. The showCount flag set
 * at construction decides whether a quantity such as "x2" appears under each image. Every item
 * forwards clicks to a listener that receives this adapter and the position.
 */
package cc.android.supu.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.OrderGoodsDetailBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class OrderGoodsAdapter extends BaseAdapter {
	private List<OrderGoodsDetailBean> goods;
	private boolean showCount;

	public OrderGoodsAdapter(List<OrderGoodsDetailBean> goods, boolean showCount) {
		this.goods = goods;
		this.showCount = showCount;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_goods_order, parent, false);
		return new OrderGoodsHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder,
								 final int position) {
		OrderGoodsHolder goodsHolder = (OrderGoodsHolder) holder;
		// Hides the count first. The showCount branch below then sets the final visibility.
		goodsHolder.countLayout.setVisibility(View.GONE);
		// Loads the small image only when image quality is not 3 and the line has goods info.
		// Otherwise the view is left as it is.
		if (3 != AppPrefs.getInstance().getImgQuality() && getGoods(position).getGoodInfo() != null) {
			goodsHolder.image.setImageURI(ImageUtil.getSmallImageUri(getGoods(
					position).getGoodInfo().getDefaultImage()));
		}
		// The multiply filter dims the image in theme mode with grey and leaves colours unchanged
		// with white.
		if (AppPrefs.getInstance().isThemeSupported()) {
			goodsHolder.image.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
		} else {
			goodsHolder.image.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
		}
		if (showCount) {
			goodsHolder.countLayout.setVisibility(View.VISIBLE);
			// Prefixes the quantity with "x", so a quantity of 2 shows as "x2".
			goodsHolder.countText.setText("x"
					+ getGoods(position).getGoodsNum());
		} else {
			goodsHolder.countLayout.setVisibility(View.GONE);
		}
		goodsHolder.itemView.setOnClickListener(new OrderGoodsClickListener(this, position));
	}

	@Override
	public int getItemCount() {
		// The count follows the list given to the constructor, which is read on every call and not
		// copied.
		return goods.size();
	}

	private OrderGoodsDetailBean getGoods(int position) {
		return goods.get(position);
	}

	private class OrderGoodsHolder extends RecyclerView.ViewHolder {
		public SimpleDraweeView image;
		public LinearLayout countLayout;
		public TextView countText, giftText;

		public OrderGoodsHolder(View view) {
			super(view);
			image = (SimpleDraweeView) view
					.findViewById(R.id.item_order_goods_img);
			countLayout = (LinearLayout) view
					.findViewById(R.id.item_ll_goods_count);
			countText = (TextView) view.findViewById(R.id.item_tv_goods_count);
			giftText = (TextView) view.findViewById(R.id.tv_gift);
		}
	}

}

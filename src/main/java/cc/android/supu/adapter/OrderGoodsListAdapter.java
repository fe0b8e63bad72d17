/*
 * Lists an order's goods followed by its brand presents in one RecyclerView, with FooterAdapter
 * supplying the footer. Positions below goods.size() are goods rows (view type 1) and later
 * positions are present rows (type 0). getGoodsAt and getPresentAt do the position mapping that
 * both the view-type choice and the bind switch rely on. Goods rows show image, name, price, gift
 * tag, count and a line total; clicks go to an OrderGoodsListClickListener holding this adapter
 * and the position.
 */
package cc.android.supu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.bean.OrderBrandPresentBean;
import cc.android.supu.bean.OrderGoodsDetailBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.view.AdapterItemListener;

import java.util.List;

public class OrderGoodsListAdapter extends FooterAdapter {
	
	List<OrderGoodsDetailBean> goods;
	List<OrderBrandPresentBean> presents;
	private Context context;
	AdapterItemListener listener;
	

	public OrderGoodsListAdapter(List<OrderGoodsDetailBean> goods, List<OrderBrandPresentBean> presents,Context context){
		this.goods=goods;
		this.presents = presents;
		this.context=context;
	}
	

	@Override
	public int getContentItemCount() {
		// A null goods list counts as empty even if presents exist; a null presents list adds
		// nothing. For example, 3 goods and 2 presents give 5 rows.
		int count = 0;
		if (goods != null) {
			count = goods.size() + (presents == null ? 0 : presents.size());
		}
		return count;
	}

	
	@Override
	public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder vh = null;
		// Type 0 inflates the present row and type 1 the goods row; any other type returns a null
		// holder.
		switch (viewType) {
			case 0:
				View iv = LayoutInflater.
						from(parent.getContext()).
						inflate(2130903159, parent, false);
				vh = new OrderPresentViewHolder(this, iv);
				break;
			case 1:
				View v = LayoutInflater.
						from(parent.getContext()).
						inflate(2130903150, parent, false);
				vh = new OrderGoodsViewHolder(this, v);
				break;
		}

		return vh;

	}
	
	public OrderGoodsDetailBean getGoodsAt(int position){
		return goods.get(position);
	}
	/**
	 * Presents are indexed after the goods, so with 3 goods position 4 maps to presents index 1.
	 */
	public OrderBrandPresentBean getPresentAt(int position){return presents.get(position - goods.size());}
	
	@Override
	public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
		int viewType = getContentItemViewType(position);
		switch (viewType) {
			case 0:
				OrderPresentViewHolder presentViewHolder = (OrderPresentViewHolder) holder;
				if(position < goods.size()){
					presentViewHolder.nameText.setText(getGoodsAt(position).getGoodsName());
					presentViewHolder.countText.setText("x" + getGoodsAt(position).getCount());
				}else{
					presentViewHolder.nameText.setText(getPresentAt(position).getGoodsName());
					presentViewHolder.countText.setText("x" + getPresentAt(position).getCount());
				}

				break;
			case 1:
				final OrderGoodsViewHolder mHolder = (OrderGoodsViewHolder) holder;

				// The gray filter is applied only in night mode and before the image is loaded.
				if (AppPrefs.getInstance().isNightMode()) {
					mHolder.imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
				}
				// image mode 3 skips loading images
				if (3 != AppPrefs.getInstance().getImageMode()) {
					mHolder.imageView.setImageURI(Uri.parse(getGoodsAt(position).getImgFile()));
				}

				mHolder.infoLayout.setVisibility(View.VISIBLE);
				// Goods names are rendered through Html.fromHtml, so markup in the name is
				// interpreted.
				mHolder.nameText.setText(Html.fromHtml(getGoodsAt(position).getGoodsName()));
				mHolder.priceText.setText(MoneyFormat.formatPrice(getGoodsAt(position).getShopPrice()));
				// Replaces the paint flags so the market price is drawn struck through.
				mHolder.marketPriceText.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG |
								Paint.ANTI_ALIAS_FLAG);
				mHolder.labelView.setVisibility(View.GONE);
				if (getGoodsAt(position).isIsGift()){
					mHolder.giftTag.setVisibility(View.VISIBLE);
				} else{
					mHolder.giftTag.setVisibility(View.GONE);
				}
				// Count and total are filled only when a shop price exists; a non-numeric count or
				// price throws inside the try, is printed, and leaves those texts unchanged.
				if (getGoodsAt(position).getShopPrice() != null) {
					try {
						mHolder.countText.setText(String
								.format(context.getString(
										2131558506),
										getGoodsAt(position).getCount()));
						// The total is count times unit price as a float; count "2" and price
						// "19.9" give 39.8, which is then passed through MoneyFormat.formatPrice.
						String price = Integer.parseInt(getGoodsAt(position).getCount()) * Float.parseFloat(getGoodsAt(position).getShopPrice()) + "";
						mHolder.totalPriceText.setText(String.format(
								context.getString(2131558699),
								MoneyFormat.formatPrice(price),
								getGoodsAt(position).getCount()));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				holder.itemView.setOnClickListener(new OrderGoodsListClickListener(this, position));
				break;
		}
	}
	public void setListener(AdapterItemListener listener){
		this.listener = listener;
	}
	@Override
	public int getContentItemViewType(int position) {
		// goods rows come first, brand presents follow
		if (position < goods.size()){
			return 1;
		}else{
			return 0;
		}

	}

	@Override
	public boolean shouldShowFooter() {
		// The footer follows FooterAdapter's enabled flag alone.
		return isFooterEnabled();
	}

}

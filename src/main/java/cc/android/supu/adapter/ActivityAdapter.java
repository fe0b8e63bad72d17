/*
 * Binds the goods of an ActivityListBean into RecyclerView rows, with the footer row handled by
 * FooterAdapter. Each row shows the picture unless image mode is 3, along with the name, slogan,
 * shop price, struck-through market price and comment count. The shop price colour depends on
 * stock and night mode, and a click goes to a listener that holds this adapter and the row's
 * position. Every content row uses view type 0.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.ActivityListBean;
import cc.android.supu.bean.GoodsBaseBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.view.AdapterItemListener;

import com.facebook.drawee.view.SimpleDraweeView;

public class ActivityAdapter extends FooterAdapter {

	/**
	 * Must not be null and must hold a goods list. The count is read from it each time, so changes
	 * to the list appear after a notify call.
	 */
	private ActivityListBean listBean;
	private Activity activity;
	AdapterItemListener itemListener;

	public ActivityAdapter(ActivityListBean listBean, Activity activity) {
		this.listBean = listBean;
		this.activity = activity;
	}

	@Override
	public int getContentItemCount() {
		return listBean.getGoodsList().size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent,
			int viewType) {
		// create a new view
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.activity_content_item_layout, parent, false);

		return new ContentViewHolder(this, view);

	}

	@Override
	public int getContentItemViewType(int position) {
		return 0;
	}

	/**
	 * There is no bounds check, so position must be a content index below getContentItemCount().
	 */
	public GoodsBaseBean getGoodsItem(int position) {
		return listBean.getGoodsList().get(position);
	}

	@Override
	public void onBindContentViewHolder(RecyclerView.ViewHolder holder,
			final int position) {
		ContentViewHolder contentHolder = (ContentViewHolder) holder;
		// Image mode 3 skips loading the picture entirely. In night mode, a gray MULTIPLY filter
		// darkens the image.
		if (3 != AppPrefs.getInstance().getImageMode()) {
			if (AppPrefs.getInstance().isNightMode()) {
				contentHolder.image.setColorFilter(Color.GRAY,
						PorterDuff.Mode.MULTIPLY);
			}

			contentHolder.image.setImageURI(Uri.parse(getGoodsItem(position)
					.getImgFile()));
		}

		// Out of stock shows the no-stock label with a medgrey price at night and a darkgray price
		// by day. In stock shows a red price at night and a green one by day, and hides the label.
		if (getGoodsItem(position).isIsNoStock()) {
			contentHolder.noStockView.setVisibility(View.VISIBLE);
			if (AppPrefs.getInstance().isNightMode()) {
				contentHolder.shopPrice.setTextColor(activity.getResources()
						.getColor(R.color.medgrey));
			} else {
				contentHolder.shopPrice.setTextColor(activity.getResources()
						.getColor(R.color.darkgray));
			}

		} else {
			if (AppPrefs.getInstance().isNightMode()) {
				contentHolder.shopPrice.setTextColor(activity.getResources()
						.getColor(R.color.red));
			} else {
				contentHolder.shopPrice.setTextColor(activity.getResources()
						.getColor(R.color.green));
			}

			contentHolder.noStockView.setVisibility(View.GONE);
		}
		contentHolder.name.setText(getGoodsItem(position).getGoodsName());
		contentHolder.slogan
				.setText(getGoodsItem(position).getGoodsSlogan());
		contentHolder.shopPrice.setText(MoneyFormat
				.formatPrice(getGoodsItem(position).getShopPrice()));
		contentHolder.marketPrice.setText(MoneyFormat
				.formatPrice(getGoodsItem(position).getMarketPrice()));
		// setFlags replaces all paint flags, so anti-alias has to be set again alongside the
		// strike-through.
		contentHolder.marketPrice.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 中划线
		contentHolder.commentCount.setText(getGoodsItem(position)
				.getCommentCount());

		// A new listener is made on each bind, so it carries the position this holder was bound
		// at.
		holder.itemView.setOnClickListener(new ActivityGoodsClickListener(this,
				position));
		if (AppPrefs.getInstance().isNightMode()) {
			contentHolder.tagLayout.setBackgroundResource(R.drawable.tag_border_night);
		}

	}

	/**
	 * Stored for outside use; no method of this adapter shown here calls it.
	 */
	public void setItemListener(AdapterItemListener itemListener) {
		this.itemListener = itemListener;
	}

	@Override
	public boolean shouldShowFooter() {
		return isFooterShown();
	}

	/*
	 * 普通条目
	 */
	public static class ContentViewHolder extends RecyclerView.ViewHolder {

		final ActivityAdapter adapter;

		public SimpleDraweeView image;
		public TextView name;
		public TextView slogan;
		public TextView shopPrice;
		public TextView noStockView;
		public TextView marketPrice;
		public TextView commentCount;
		public LinearLayout tagLayout;

		/**
		 * The views are looked up once per holder, so binding only sets their values.
		 */
		public ContentViewHolder(ActivityAdapter adapter, View itemView) {
			super(itemView);
			this.adapter = adapter;
			image = (SimpleDraweeView) itemView
					.findViewById(R.id.activity_image);
			name = (TextView) itemView.findViewById(R.id.activity_name);
			slogan = (TextView) itemView.findViewById(R.id.activity_slogan);
			shopPrice = (TextView) itemView
					.findViewById(R.id.activity_shop_price);
			noStockView = (TextView) itemView.findViewById(R.id.no_stock);
			marketPrice = (TextView) itemView
					.findViewById(R.id.activity_market_price);
			commentCount = (TextView) itemView
					.findViewById(R.id.activity_comment_count);
			tagLayout = (LinearLayout) itemView
					.findViewById(R.id.tag_linearLayout);

		}
	}
}

/*
 * Binds a GoodsListBean's goods list into grid cells for a RecyclerView, while FooterAdapter
 * handles the footer and calls the content hooks defined here. The constructor builds a Volley
 * ImageLoader, though binding loads pictures through the Fresco SimpleDraweeView by URI.
 * MyViewHolder looks up each cell's views once and sizes the image square from the owning
 * adapter's activity, so the activity must be set before any holder is created; the constructor
 * does this. Each bind reads the item at the position several times and applies night-mode
 * colours, stock and promotion rules. Clicks go to a GoodsGridItemClickListener built with this
 * adapter and the position.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.app.MyApplication;
import cc.android.supu.bean.GoodsListBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.common.BitmapCache;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.StringUtils;
import cc.android.supu.view.AdapterItemListener;

import com.android.volley.toolbox.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

public class GoodsListAdapter_gridshow extends FooterAdapter {
	/**
	 * Source of every cell; a null bean yields zero content items, but binding expects a non-null
	 * bean whose getGoodsList() is not null.
	 */
	private GoodsListBean goodsListBean;
	Activity activity;
	private ImageLoader imageLoader;
	/**
	 * Set by setListener and null until then.
	 */
	AdapterItemListener listener;

	public GoodsListAdapter_gridshow(GoodsListBean goodsListBean,
			        GridLayoutManager gridLayoutManager, Activity activity) {
		super(gridLayoutManager);
		this.goodsListBean = goodsListBean;
		this.activity = activity;
		imageLoader = new ImageLoader(MyApplication.getInstance()
				.getRequestQueue(), BitmapCache.getInstance());
	}
	

	@Override
	public int getContentItemCount() {
		int itemCount = 0;
		// A null bean counts as an empty list; getGoodsList() itself must not return null here.
		itemCount = goodsListBean != null ? goodsListBean.getGoodsList().size()
				: 0;
		return itemCount;
	}

	@Override
	public int getContentItemViewType(int position) {
		// Every goods cell uses one layout, so the content view type is always 0.
		return 0;
	}

	@Override
	public boolean shouldShowFooter() {
		// The footer follows FooterAdapter's enabled flag alone, whatever the item count.
		return isFooterEnabled();
	}

	@Override
	public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent,
			int viewType) {
		// Inflates without attaching, since RecyclerView attaches the cell itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(
				2130903169, parent,
				false);
		return new MyViewHolder(this, view);

	}

	static public class MyViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Back-reference used to reach the activity when sizing the image.
		 */
		final GoodsListAdapter_gridshow adapter;
		public View view;
		SimpleDraweeView imageView;
		public TextView labelText;
		public TextView tagText;
		public TextView prepayText;
		public TextView sloganText;
		public TextView nameText;
		public TextView priceText;
		public TextView marketPriceText;
		public TextView commentCountText;
		public TextView stockText;

		public MyViewHolder(GoodsListAdapter_gridshow owner, View view) {
			super(view);
			adapter = owner;
			this.view = view;
			labelText = (TextView) view.findViewById(R.id.label_text);
			tagText = (TextView) view.findViewById(R.id.tag_text);
			prepayText = (TextView) view.findViewById(R.id.prepay_text);
			sloganText = (TextView) view.findViewById(R.id.slogan_text);
			nameText = (TextView) view.findViewById(R.id.name_text);
			priceText = (TextView) view.findViewById(R.id.price_text);
			marketPriceText = (TextView) view.findViewById(R.id.market_price_text);
			commentCountText = (TextView) view.findViewById(R.id.comment_count_text);
			imageView = (SimpleDraweeView) view.findViewById(R.id.drawee_view);
			stockText = (TextView) view.findViewById(R.id.item_overlay);
			// square image sized to half of the screen width minus margins
			ViewGroup.LayoutParams para = imageView.getLayoutParams();
			// For example, with a 1080 px screen and dipToPx(48) returning 144, each side is (1080
			// - 144) / 2 = 468 px; the params are set back on the view so the new size takes
			// effect.
			para.height = (ScreenUtils.getScreenWidth(owner.activity) - ScreenUtils.dipToPx(48)) / 2;
			para.width = para.height;
			imageView.setLayoutParams(para);

		}
	}

	@Override
	public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
		MyViewHolder mHolder = (MyViewHolder) holder;
		// The label row is shown only for a non-empty label string.
		if (!StringUtils
				.isEmpty(goodsListBean.getGoodsList().get(position)
						.getGoodsLabelString())) {
			mHolder.labelText.setVisibility(View.VISIBLE);
			mHolder.labelText.setText(goodsListBean.getGoodsList().get(position).getGoodsLabelString());
			if(AppPrefs.getInstance().isNightMode()){
				mHolder.labelText.setTextColor(MyApplication.getInstance().getResources().getColor(2131296274));
			}
		} else {
			mHolder.labelText.setVisibility(View.GONE);
		}
		// Any non-empty service string shows the fixed pay-first badge; the service text itself is
		// not displayed.
		if(!StringUtils.isEmpty(goodsListBean.getGoodsList().get(position).getGoodsService())){
			mHolder.prepayText.setVisibility(View.VISIBLE);
			mHolder.prepayText.setText("先赔付");
			if(AppPrefs.getInstance().isNightMode()){
				mHolder.prepayText.setTextColor(MyApplication.getInstance().getResources().getColor(2131296274));
			}
		}else{
			mHolder.prepayText.setVisibility(View.GONE);
		}
		// Tag and stock overlay are hidden on every bind so recycled cells start clean; the
		// overlay is shown again below for out-of-stock items.
		mHolder.tagText.setVisibility(View.GONE);
		mHolder.nameText.setText(goodsListBean.getGoodsList().get(position).getGoodsName());
		if(StringUtils.isEmpty(goodsListBean.getGoodsList().get(position).getGoodsSlogan())){
			mHolder.sloganText.setVisibility(View.GONE);
		}else{
			mHolder.sloganText.setVisibility(View.VISIBLE);
			mHolder.sloganText.setText(goodsListBean.getGoodsList().get(position).getGoodsSlogan());
		}
		mHolder.stockText.setVisibility(View.GONE);
		mHolder.priceText.setText(MoneyFormat.formatPrice(goodsListBean.getGoodsList().get(position).getShopPrice()));
		// The price colour is reset on each bind because the out-of-stock branch below may have
		// changed it on a recycled cell.
		if (AppPrefs.getInstance().isNightMode()){
			mHolder.priceText.setTextColor(MyApplication.getInstance().getResources().getColor(2131296298));
		} else {
			mHolder.priceText.setTextColor(MyApplication.getInstance().getResources().getColor(2131296297));
		}
		mHolder.marketPriceText.setText(MoneyFormat.formatPrice(goodsListBean.getGoodsList().get(position).getMarketPrice()));
		mHolder.marketPriceText.setBackgroundResource(0);
		if(AppPrefs.getInstance().isNightMode()){
			mHolder.marketPriceText.setTextColor(MyApplication.getInstance().getResources().getColor(2131296354));
		}else{
			mHolder.marketPriceText.setTextColor(MyApplication.getInstance().getResources().getColor(2131296353));
		}
		
		// Replaces the paint flags with strike-through plus anti-aliasing, so the market price is
		// drawn crossed out.
		mHolder.marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		mHolder.commentCountText.setText(goodsListBean.getGoodsList().get(position).getCommentCount());
		// image mode 3 skips loading images
		if (3 != AppPrefs.getInstance().getImageMode()) {
			// Night mode darkens the picture by multiplying it with gray; the filter is set before
			// the URI so the loaded image is drawn tinted.
			if (AppPrefs.getInstance().isNightMode()){
				mHolder.imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
			}
			mHolder.imageView.setImageURI(Uri.parse(goodsListBean.getGoodsList().get(position).getSmallImage()));
		}
		// Out-of-stock items show the overlay and repaint the price in the market-price colours,
		// overriding the colour chosen above.
		if(goodsListBean.getGoodsList().get(position).isIsNoStock()){
			mHolder.stockText.setVisibility(View.VISIBLE);
			mHolder.stockText.setText("暂时缺货");
			if(AppPrefs.getInstance().isNightMode()){
				mHolder.priceText.setTextColor(MyApplication.getInstance().getResources().getColor(2131296354));
			}else{
				mHolder.priceText.setTextColor(MyApplication.getInstance().getResources().getColor(2131296353));
			}
		}
		// A promotion counts only while its stock is above zero; then a non-empty promotional
		// price replaces the shop price, otherwise the shop price is written again. With stock 0
		// the shop price set above stays.
		if(goodsListBean.getGoodsList().get(position).getActivity() !=null && goodsListBean.getGoodsList().get(position).getActivity().getStock() > 0){
			if(!StringUtils.isEmpty(goodsListBean.getGoodsList().get(position).getActivity().getPromPrice())){
				//促销显示活动价格：
				mHolder.priceText.setText(
						MoneyFormat.formatPrice(goodsListBean.getGoodsList().get(position).getActivity().getPromPrice()));
			}else{
				mHolder.priceText.setText(MoneyFormat.formatPrice(goodsListBean.getGoodsList().get(position).getShopPrice()));
			}
		}
		// A new listener is made on each bind so it captures the current position.
		holder.itemView.setOnClickListener(new GoodsGridItemClickListener(this, position));
	}
	
	public void setListener(AdapterItemListener listener){
		this.listener = listener;
	}
}

/*
 * Shows goods in a grid of square cells, taken from a BaseBean that must be a GoodsListBean; any
 * other bean gives an empty grid. Each cell's image is sized from the screen width and loaded
 * unless image mode is 3. The price shown is the promotion price when the goods' activity has
 * stock and a promotion price, otherwise the shop price. The label, stock marker and colours
 * follow the data and night mode, and the footer row comes from FooterAdapter.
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

import cc.android.supu.R;
import cc.android.supu.app.MyApplication;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.GoodsBaseBean;
import cc.android.supu.bean.GoodsListBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.common.BitmapCache;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.StringUtils;
import cc.android.supu.view.AdapterItemListener;

import com.android.volley.toolbox.ImageLoader;

public class BondedGridAdapter extends FooterAdapter {

	private Activity activity;
	BaseBean bean;
	AdapterItemListener itemListener;
	
	private ImageLoader imageLoader;

	public BondedGridAdapter(BaseBean bean, GridLayoutManager layoutManager,
			Activity activity) {
		super(layoutManager);
		this.bean = bean;
		this.activity = activity;
		imageLoader = new ImageLoader(MyApplication.getInstance()
				.getRequestQueue(), BitmapCache.getInstance());

	}

	@Override
	public int getContentItemCount() {
		// Any bean that is not a GoodsListBean, including null, yields zero content rows.
		if(bean instanceof GoodsListBean){
			return  ((GoodsListBean) bean).getGoodsList().size();
		}
		return 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent,
			int viewType) {

		// create a new view
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.bonded_goods_item, parent, false);

		return new BondedGridViewHolder(this, v);

	}

	/**
	 * Returns null for other bean types, but the count is then zero, so binding never asks for an
	 * item.
	 */
	public GoodsBaseBean getGoodsItem(int position) {
		if(bean instanceof GoodsListBean){
			return ((GoodsListBean) bean).getGoodsList().get(position);
		}
		return null;
	}

	@Override
	public void onBindContentViewHolder(RecyclerView.ViewHolder holder,
			final int position) {

		BondedGridViewHolder bondViewHolder = (BondedGridViewHolder) holder;

		ViewGroup.LayoutParams params = bondViewHolder.imageView.getLayoutParams();

		// Two cells fit across the screen with 48dp of total margin. Example: a 1080px screen
		// where dipToPx(48) gives 144 yields (1080 - 144) / 2 = 468px for both sides, with integer
		// division dropping any remainder.
		int bitmapWidthVal = (ScreenUtils.getScreenWidth(activity) - ScreenUtils
				.dipToPx(48)) / 2;
		params.height = bitmapWidthVal;
		params.width = bitmapWidthVal;

		bondViewHolder.imageView.setLayoutParams(params);
		// In image mode 3 the image is not loaded and the view is cleared, so a recycled cell shows
		// no other goods' picture. Otherwise the night filter is set or cleared on every bind, so a
		// recycled cell does not keep the previous tint.
		if (3 != AppPrefs.getInstance().getImageMode()) {

			if (AppPrefs.getInstance().isNightMode()) {
				bondViewHolder.imageView.setColorFilter(Color.GRAY,
						PorterDuff.Mode.MULTIPLY);
			} else {
				bondViewHolder.imageView.setColorFilter(null);
			}

			bondViewHolder.imageView.setImageURI(Uri.parse(getGoodsItem(position)
					.getSmallImage()));
		} else {
			bondViewHolder.imageView.setImageURI((Uri) null);
		}

		// Out-of-stock items show the marker and a darkgray price; in-stock items hide it and use
		// red at night and green by day.
		if (getGoodsItem(position).isIsNoStock()) {
			bondViewHolder.noStockText.setVisibility(View.VISIBLE);
			bondViewHolder.priceText.setTextColor(activity.getResources().getColor(
					R.color.darkgray));
		} else {
			bondViewHolder.noStockText.setVisibility(View.GONE);
			bondViewHolder.priceText.setTextColor(activity.getResources().getColor(
					R.color.green));
			if (AppPrefs.getInstance().isNightMode()) {
				bondViewHolder.priceText.setTextColor(activity.getResources().getColor(
						R.color.red));
			} else {
				bondViewHolder.priceText.setTextColor(activity.getResources().getColor(
						R.color.green));
			}
		}

		// The label is hidden when its text is empty, and otherwise shown with a night or day
		// border.
		if(StringUtils.isEmpty(getGoodsItem(position).getGoodsLabelString())){
			bondViewHolder.labelText.setVisibility(View.GONE);
		}else{
			bondViewHolder.labelText.setVisibility(View.VISIBLE);
			bondViewHolder.labelText.setText(getGoodsItem(position).getGoodsLabelString());
			if (AppPrefs.getInstance().isNightMode()) {
				bondViewHolder.labelText
						.setBackgroundResource(R.drawable.rectangle_half_stroke_green_night);
			} else {
				bondViewHolder.labelText.setBackgroundResource(R.drawable.rectangle_half_stroke_green);
			}
		}

		bondViewHolder.nameText.setText(getGoodsItem(position).getGoodsName());
		bondViewHolder.sloganText.setText(getGoodsItem(position).getGoodsSlogan());
		// 取正在活动的商品 到手价作为当前商品的到手价
        if(getGoodsItem(position).getActivity() !=null){
            // The price comes from these rules: no activity, or activity stock of 0 or less, shows
            // the shop price; an empty promotion price also shows the shop price; otherwise the
            // promotion price is shown. Example: activity stock 0 with promotion price 59 shows
            // the shop price.
            if (getGoodsItem(position).getActivity().getStock() <= 0) {
                bondViewHolder.priceText.setText(MoneyFormat.formatPrice(getGoodsItem(position)
                        .getShopPrice()));
            } else {
                if (StringUtils.isEmpty(getGoodsItem(position).getActivity().getPromPrice())) {
                    bondViewHolder.priceText.setText(MoneyFormat.formatPrice(getGoodsItem(position)
                            .getShopPrice()));
                } else {
                    bondViewHolder.priceText.setText(MoneyFormat
                            .formatPrice(getGoodsItem(position).getActivity().getPromPrice()));
                }
            }
        }else{
            bondViewHolder.priceText.setText(MoneyFormat.formatPrice(getGoodsItem(position).getShopPrice()));
        }

		bondViewHolder.marketPriceText.setText(MoneyFormat.formatPrice(getGoodsItem(position).getMarketPrice()));
		// setFlags replaces all flags, so anti-alias is set again together with the
		// strike-through.
		bondViewHolder.marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 中划线
		bondViewHolder.commentCountText.setText(getGoodsItem(position).getCommentCount());

		// The listener holds the position from this bind.
		holder.itemView
				.setOnClickListener(new BondedGridItemClickListener(this,
						position));

		// Every colour and background is set in both branches on each bind, so a recycled cell
		// follows the current mode.
		if (AppPrefs.getInstance().isNightMode()) {
			bondViewHolder.sloganText.setTextColor(activity.getResources().getColor(
					R.color.red));
			bondViewHolder.screenLayout.setBackgroundResource(R.drawable.bonded_screen_night);
			bondViewHolder.noStockText.setTextColor(activity.getResources().getColor(
					R.color.myshop_bg_night));
			bondViewHolder.nameText.setTextColor(activity.getResources().getColor(
					R.color.mgrey_night));
			bondViewHolder.marketPriceText.setTextColor(activity.getResources().getColor(
					R.color.medgrey));
			bondViewHolder.commentCountText.setTextColor(activity.getResources().getColor(
					R.color.medgrey));
		} else {
			bondViewHolder.sloganText.setTextColor(activity.getResources().getColor(
					R.color.green));
			bondViewHolder.screenLayout.setBackgroundResource(R.drawable.bonded_screen);
			bondViewHolder.noStockText.setTextColor(activity.getResources().getColor(
					R.color.myshop_bg));
			bondViewHolder.nameText.setTextColor(activity.getResources().getColor(
					R.color.mgrey));
			bondViewHolder.marketPriceText.setTextColor(activity.getResources().getColor(
					R.color.darkgray));
			bondViewHolder.commentCountText.setTextColor(activity.getResources().getColor(
					R.color.darkgray));
		}

	}
	/**
	 * Stored for outside use; the binding code shown here does not call it.
	 */
	public void setItemListener(AdapterItemListener itemListener) {
		this.itemListener = itemListener;
	}

	@Override
	public int getContentItemViewType(int position) {
		// All content cells share a single view type.
		return 0;
	}

	@Override
	public boolean shouldShowFooter() {
		// The footer row follows the flag kept by FooterAdapter.
		return isFooterShown();
	}
}

/*
 * Shows a two-column grid of activity goods under one full-width banner header, with a footer row
 * while more items load. Holders are sized once at creation from the screen width. Each bind then
 * fills the image, title, prices, labels and sold-out styling from the ActListBean's goods info,
 * reading image quality and theme from AppPrefs every time. A title can carry a discount prefix
 * from getDiscountLabel, which matches the goods category against the comma-separated discount
 * category preference.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.bean.ActListBean;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class NYuanChooseAdapter extends HeaderFooterAdapter {

	/**
	 * Source list. Every entry must be an ActListBean, since getGoodsItem casts it.
	 */
	private List<BaseBean> items;
	/**
	 * Banner image for the header; when it is blank the header image is never loaded.
	 */
	private String headerImageUrl;
	/**
	 * Points at the price paint of the most recently created holder and is overwritten on each
	 * creation.
	 */
	private TextPaint titlePaint;
	private Activity activity;

    public NYuanChooseAdapter(GridLayoutManager layoutManager,List<BaseBean> items,String headerImageUrl,Activity activity) {
        super(layoutManager);

		this.items = items;
		this.headerImageUrl = headerImageUrl;
		this.activity = activity;
    }

	@Override
	public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_goods_grid, parent, false);
		final SearchGoodsGridViewHolder holder = new SearchGoodsGridViewHolder(v);
		// Price text is drawn fake-bold through its paint, set once per holder.
		titlePaint = holder.shopPrice.getPaint();
		titlePaint.setFakeBoldText(true);
		// Sizing happens at creation, not on bind, because it depends only on the screen width.
		// Image height is half the screen less 16dp, and the side view and the drawer each take
		// half the screen width.
		ViewGroup.LayoutParams layoutParams = holder.goodsImage.getLayoutParams();
		layoutParams.height = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dipToPx(16)) / 2;
		holder.goodsImage.setLayoutParams(layoutParams);
		ViewGroup.LayoutParams rightViewLayoutParams = holder.rightView.getLayoutParams();
		rightViewLayoutParams.width = ScreenUtils.getScreenWidth(activity) / 2;
		holder.rightView.setLayoutParams(rightViewLayoutParams);
		ViewGroup.LayoutParams drawerLayoutParams = holder.drawerLayout.getLayoutParams();
		drawerLayoutParams.width = ScreenUtils.getScreenWidth(activity) / 2;
		holder.drawerLayout.setLayoutParams(drawerLayoutParams);
		ViewGroup.LayoutParams soldOutLayoutParams = holder.soldOutLabel.getLayoutParams();
		// The sold-out overlay is square: on a 1080px screen where 46dp is 138px, each side is
		// (1080 - 138) / 2 = 471px.
		soldOutLayoutParams.width = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dipToPx(46)) / 2;
		soldOutLayoutParams.height = soldOutLayoutParams.width;
		holder.soldOutLabel.setLayoutParams(soldOutLayoutParams);
		// Touches on the image go to GoodsGridTouchListener along with this holder.
		holder.goodsImage.setOnTouchListener(new GoodsGridTouchListener(this,holder));
		// Locked closed, so user swipes cannot open the drawer.
		holder.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		return holder;
	}
	@Override
	public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, int position) {
		SearchGoodsGridViewHolder sHolder = (SearchGoodsGridViewHolder) holder;
		// Even item indexes pad on the right and odd ones on the left, leaving 10px between two
		// neighbours in a row. The values are raw pixels, not dp.
		if(position % 2 == 0){
			sHolder.linearView.setPadding(0,10,5,0);
		}else{
			sHolder.linearView.setPadding(5,10,0,0);
		}
		// Quality 3 skips the filter and clears the image. Quality 2 loads the medium image, and any
		// other value loads the large one.
		if (AppPrefs.getInstance().getImgQuality() != 3) {
			// With theme support the image is multiplied by grey, which darkens it. Multiplying by
			// white leaves the colors unchanged.
			if(AppPrefs.getInstance().isThemeSupported()){
				sHolder.goodsImage.setColorFilter(Color.GRAY, android.graphics.PorterDuff.Mode.MULTIPLY);
			}else {
				sHolder.goodsImage.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
			}
			if (2 == AppPrefs.getInstance().getImgQuality()) {
				sHolder.goodsImage.setImageURI(ImageUtil.getMediumImageUri(getGoodsItem(position).getGoodInfo().getDefaultImage()));
			}else {
				sHolder.goodsImage.setImageURI(ImageUtil.getLargeImageUri(getGoodsItem(position).getGoodInfo().getDefaultImage()));
			}
		} else {
			sHolder.goodsImage.setImageURI((android.net.Uri) null);
		}
		// Without a slogan the title is the discount label followed by the name, and only a
		// non-blank label triggers coloring.
		if(StringUtils.isNullOrBlank(getGoodsItem(position).getGoodInfo().getGoodsSlogan())){
			sHolder.goodsTitle.setText(getDiscountLabel(position) + getGoodsItem(position).getGoodInfo().getGoodsName());
			if(!StringUtils.isNullOrBlank(getDiscountLabel(position))){
				final SpannableStringBuilder priceBindName = new SpannableStringBuilder(sHolder.goodsTitle.getText().toString());
				// Stock 0 greys the whole title. Otherwise only the label prefix is tinted, with
				// the color picked by theme.
				if(getGoodsItem(position).getGoodInfo().getStock() == 0){
					priceBindName.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, sHolder.goodsTitle.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}else {
					if(AppPrefs.getInstance().isThemeSupported()){
						priceBindName.setSpan(new ForegroundColorSpan(Color.parseColor("#CC950031")), 0, getDiscountLabel(position).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					}else {
						priceBindName.setSpan(new ForegroundColorSpan(Color.parseColor("#E5004b")), 0, getDiscountLabel(position).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					}
				}

				sHolder.goodsTitle.setText(priceBindName);
			}

		}else {
			// Slogan titles add a '/ ' separator, and the tinted span covers slogan plus
			// separator. For example, slogan 'New' gives 'New/ ' and a span from 0 to 5.
			String slogan = getGoodsItem(position).getGoodInfo().getGoodsSlogan() + "/ ";
			sHolder.goodsTitle.setText(slogan + getGoodsItem(position).getGoodInfo().getGoodsName());
			final SpannableStringBuilder title = new SpannableStringBuilder(sHolder.goodsTitle.getText().toString());
			if(getGoodsItem(position).getGoodInfo().getStock() == 0){
				title.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, sHolder.goodsTitle.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}else {

				if(AppPrefs.getInstance().isThemeSupported()){
					title.setSpan(new ForegroundColorSpan(Color.parseColor("#CC950031")), 0, slogan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				}else {
					title.setSpan(new ForegroundColorSpan(Color.parseColor("#E5004b")), 0, slogan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				}
			}

			sHolder.goodsTitle.setText(title);
		}

		// The mobile price is used only when it is non-blank, above 0 and different from the
		// regular price. Mobile 89 with regular 99 shows 89 and the mobile icon, while mobile 99
		// with regular 99 shows 99 and hides the icon.
		if(!StringUtils.isNullOrBlank(getGoodsItem(position).getGoodInfo().getMobilePrice()) && MoneyFormat.parseDoubleSafe(getGoodsItem(position).getGoodInfo().getMobilePrice()) > 0 && MoneyFormat.parseDoubleSafe(String.valueOf(getGoodsItem(position).getGoodInfo().getMobilePrice())) != MoneyFormat.parseDoubleSafe(String.valueOf(getGoodsItem(position).getGoodInfo().getSupuPrice()))){
			sHolder.mobilePriceIcon.setVisibility(View.VISIBLE);
			sHolder.shopPrice.setText(MoneyFormat.formatYuan(String.valueOf(getGoodsItem(position).getGoodInfo().getMobilePrice())));
		}else{
			sHolder.mobilePriceIcon.setVisibility(View.GONE);
			sHolder.shopPrice.setText(MoneyFormat.formatYuan(String.valueOf(getGoodsItem(position).getGoodInfo().getSupuPrice())));
		}
		if( !StringUtils.isNullOrBlank(String.valueOf(getGoodsItem(position).getGoodInfo().getMarketPrice())) && MoneyFormat.parseDoubleSafe(String.valueOf(getGoodsItem(position).getGoodInfo().getMarketPrice())) > 0){
			sHolder.marketPrice.setText(MoneyFormat.formatYuan(String.valueOf(getGoodsItem(position).getGoodInfo().getMarketPrice())));
			// setFlags replaces all paint flags, so strike-through and anti-aliasing become the
			// only ones set.
			sHolder.marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		}else {
			// Emptied rather than hidden, so a recycled row drops any earlier market price.
			sHolder.marketPrice.setText("");
		}
		// The activity icon text is shown as a label only when it is non-blank.
		if(StringUtils.isNullOrBlank(getGoodsItem(position).getGoodInfo().getActivityIcon())){
			sHolder.goodsLabel.setText("");
			sHolder.goodsLabel.setVisibility(View.GONE);
		}else {
			sHolder.goodsLabel.setVisibility(View.VISIBLE);
			sHolder.goodsLabel.setText(getGoodsItem(position).getGoodInfo().getActivityIcon());

		}
		// A status other than 1 is drawn as sold out. This hides the mobile price icon even if the
		// price block showed it, shows the overlay and uses light text colors. Both branches set
		// every color so recycled holders do not keep the previous row's style.
		if(getGoodsItem(position).getGoodInfo().getStatus() != 1){
			sHolder.mobilePriceIcon.setVisibility(View.GONE);
            if(AppPrefs.getInstance().isThemeSupported()){
                sHolder.soldOutLabel.setBackgroundResource(R.mipmap.icon_label_sell_out_night);
                sHolder.shopPrice.setTextColor(activity.getResources().getColor(R.color.textColor_light_night));
                sHolder.activityLabel.setTextColor(activity.getResources().getColor(R.color.textColor_light_night));
                sHolder.goodsLabel.setTextColor(activity.getResources().getColor(R.color.textColor_light_night));
                sHolder.goodsTitle.setTextColor(activity.getResources().getColor(R.color.textColor_light_night));

            }else {
                sHolder.soldOutLabel.setBackgroundResource(R.mipmap.icon_label_sell_out);
                sHolder.shopPrice.setTextColor(activity.getResources().getColor(R.color.textColor_light));
                sHolder.activityLabel.setTextColor(activity.getResources().getColor(R.color.textColor_light));
                sHolder.goodsLabel.setTextColor(activity.getResources().getColor(R.color.textColor_light));
                sHolder.goodsTitle.setTextColor(activity.getResources().getColor(R.color.textColor_light));

            }
            sHolder.soldOutLabel.setVisibility(View.VISIBLE);
        }else {
            if(AppPrefs.getInstance().isThemeSupported()){
                sHolder.shopPrice.setTextColor(activity.getResources().getColor(R.color.textColor_red_night));
                sHolder.activityLabel.setTextColor(activity.getResources().getColor(R.color.textColor_red_night));
                sHolder.goodsLabel.setTextColor(activity.getResources().getColor(R.color.textColor_red_night));
                sHolder.goodsTitle.setTextColor(activity.getResources().getColor(R.color.textColor_default_night));

            }else {
                sHolder.shopPrice.setTextColor(activity.getResources().getColor(R.color.textColor_red));
                sHolder.activityLabel.setTextColor(activity.getResources().getColor(R.color.textColor_red));
                sHolder.goodsLabel.setTextColor(activity.getResources().getColor(R.color.textColor_red));
                sHolder.goodsTitle.setTextColor(activity.getResources().getColor(R.color.textColor_default));

            }
            sHolder.soldOutLabel.setVisibility(View.GONE);
        }
		// Source type 1 shows the bonded label and type 2 shows the overseas label in the same
		// view; any other value hides it.
		if(getGoodsItem(position).getGoodInfo().getSourceType() == 1){
			sHolder.bondedLabel.setVisibility(View.VISIBLE);
			if(AppPrefs.getInstance().isThemeSupported()){
				sHolder.bondedLabel.setBackgroundResource(R.mipmap.icon_bonded_label_night);
			}else {
				sHolder.bondedLabel.setBackgroundResource(R.mipmap.icon_bonded_label);
			}
		}else if(getGoodsItem(position).getGoodInfo().getSourceType() == 2){
			sHolder.bondedLabel.setVisibility(View.VISIBLE);
			if(AppPrefs.getInstance().isThemeSupported()){
				sHolder.bondedLabel.setBackgroundResource(R.mipmap.icon_overseas_label_night);
			}else {
				sHolder.bondedLabel.setBackgroundResource(R.mipmap.icon_overseas_label);
			}
		}else {
			sHolder.bondedLabel.setVisibility(View.GONE);
		}
		// Clicks on the name area carry the holder and this position.
		sHolder.goodsNameLayout.setOnClickListener(new GoodsGridClickListener(this,sHolder,position));
		// The activity label is always hidden, after its color has been set above.
		sHolder.activityLabel.setVisibility(View.GONE);
	}

	@Override
	public int getBasicItemCount() {
		// There is no null check, so items must be non-null.
		return items.size();
	}

	@Override
	public int getBasicItemType(int position) {
		return 0;
	}

	private ActListBean getGoodsItem(int position) {
		return (ActListBean) items.get(position);
	}

	@Override
	public boolean hasFooter() {
		// The footer row appears only while more items are loading.
		return isLoadingMore();
	}

	@Override
	public boolean hasHeader() {
		// The header is always present, even when the goods list is empty.
		return true;
	}

	@Override
	public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
		// Inflated with no parent, so the root's XML layout params are not applied.
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_n_yuan_header, null);
		return new HeaderViewHolder(v);
	}

	@Override
	public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
		HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
		// The header image spans the full screen width at a 2:1 ratio, for example 1080 x 540.
		ViewGroup.LayoutParams layoutParams = headerViewHolder.headerImage.getLayoutParams();
		layoutParams.width = ScreenUtils.getScreenWidth(activity);
		layoutParams.height = ScreenUtils.getScreenWidth(activity) / 2;
		headerViewHolder.headerImage.setLayoutParams(layoutParams);
		// Loads only when quality is not 3 and a URL exists, and both quality branches load the
		// large image. In any other case the image is left as it was.
		if (AppPrefs.getInstance().getImgQuality() != 3 && !StringUtils.isNullOrBlank(headerImageUrl)) {
			if (AppPrefs.getInstance().getImgQuality() == 2) {
				headerViewHolder.headerImage.setImageURI(ImageUtil.getLargeImageUri(headerImageUrl));
			} else {
				headerViewHolder.headerImage.setImageURI(ImageUtil.getLargeImageUri(headerImageUrl));
			}
		}
		// The theme filter is applied whether or not an image was loaded.
		if(AppPrefs.getInstance().isThemeSupported()){
			headerViewHolder.headerImage.setColorFilter(Color.GRAY, android.graphics.PorterDuff.Mode.MULTIPLY);
		}else {
			headerViewHolder.headerImage.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
		}
	}

	private class HeaderViewHolder extends RecyclerView.ViewHolder {

		private SimpleDraweeView headerImage;
		public HeaderViewHolder(View itemView) {
			super(itemView);

			headerImage = (SimpleDraweeView) itemView.findViewById(R.id.item_n_yuan_img);
		}


	}
	/**
	 * Builds a discount prefix such as '5.9折/' when the goods category is in the discount list and
	 * the market price is above 0. In every other case it returns ''.
	 */
	private String getDiscountLabel(int position){
		String label = "";
		try{
			boolean isDiscount = true;
			String categoryID = getGoodsItem(position).getGoodInfo().getCategoryId();
			// A blank preference means no category is discounted.
			if(StringUtils.isNullOrBlank(AppPrefs.getInstance().getDiscountCategory())){
				isDiscount = false;
			}else {
				String[] categoryItems = AppPrefs.getInstance().getDiscountCategory().split(",");
				isDiscount = false;
				// The loop keeps scanning after a match, so duplicate entries change nothing. A
				// null category id throws here and ends in the catch.
				for (String item : categoryItems) {
					if (categoryID.equals(item)) {
						isDiscount = true;
					}
				}
			}
			if(isDiscount && MoneyFormat.parseDoubleSafe(getGoodsItem(position).getGoodInfo().getMarketPrice()) > 0){
				// Regular price times 10 divided by market price, kept to one decimal: regular 59
				// and market 100 give 59 * 10 / 100 = 5.9, so '5.9折/'. Double.parseDouble throws
				// on a blank or malformed regular price.
				label = MoneyFormat.formatOneDecimal((Double.parseDouble(getGoodsItem(position).getGoodInfo().getSupuPrice()) * 10)/MoneyFormat.parseDoubleSafe(getGoodsItem(position).getGoodInfo().getMarketPrice())) + "折/";

			}else {
				label = "";
			}
		}catch (Exception e){

		}


		// Any exception leaves the label at '' because the assignment is the last step in the try.
		return label;
	}
}

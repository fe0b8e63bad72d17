/*
 * Feeds a grouped list of timed sale goods. The constructor reshapes the sale bean into at most
 * ten groups, keyed 0 to 9 in promotionsBySlot: group 0 is the first getYesterdayGoodsList entry
 * with the others merged into it, and group 9 takes in every entry from index 9 on. Each header
 * bind reads the clock through computeCurrentSlot and rewrites the shared titles and activeFlags
 * arrays. Child binds then read those flags to decide whether the buy button shows. Image,
 * discount, prices and stock styling come from the OpenPurchaseBean at that group and child index.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.CurrentAndFutureGoodsListBean;
import cc.android.supu.bean.OpenPurchaseBean;
import cc.android.supu.bean.TopOfTheHourSaleBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenPurchaseAdapter extends BaseTreeAdapter {

	/**
	 * Holds the bean after the constructor has changed its lists, so getGroupPosition sees the
	 * inserted entry 0 and the merged entry 9.
	 */
	private TopOfTheHourSaleBean saleBean;
	Activity activity;
	DecimalFormat priceFormat;

	/**
	 * Written by computeCurrentSlot and ranges from -1 to 8. It is compared directly against group
	 * positions.
	 */
	public int currentSlot;

	/**
	 * There is one entry per group, 0 to 9. onBindParentViewHolder rewrites entries 1 to 9 in
	 * place, so their marker text carries over from bind to bind.
	 */
	public String[] titles = { "\u6628\u65e5\u62a2\u8d2d\u7206\u54c1", "\u5f00\u573a",
			"\u5f00\u573a", "\u5f00\u573a", "\u5f00\u573a", "\u5f00\u573a",
			"\u5f00\u573a", "\u5f00\u573a", "\u5f00\u573a",
			"\u660e\u65e5\u62a2\u8d2d\n\u656c\u8bf7\u671f\u5f85" };
	/**
	 * Only onBindParentViewHolder writes these flags. Until a header has been bound, every flag is
	 * false, so no buy button is shown.
	 */
	private boolean[] activeFlags = new boolean[] { false, false, false,
			false, false, false, false, false, false, false };
	/**
	 * headerGoods receives entry 0, hourGoods receives entries 1 to 8, and overflowGoods receives
	 * the merged entry 9.
	 */
	public List<CurrentAndFutureGoodsListBean> headerGoods = new ArrayList<CurrentAndFutureGoodsListBean>();
	public List<CurrentAndFutureGoodsListBean> hourGoods = new ArrayList<CurrentAndFutureGoodsListBean>();
	public List<CurrentAndFutureGoodsListBean> overflowGoods = new ArrayList<CurrentAndFutureGoodsListBean>();
	private TextPaint titlePaint;
	/**
	 * Maps each group position to the same promotion list object the bean holds, so later
	 * additions to that list show up here.
	 */
	public Map<Integer, List<OpenPurchaseBean>> promotionsBySlot = new HashMap<Integer, List<OpenPurchaseBean>>();

	/**
	 * Indexes the reshaped list, so 0 is the inserted entry and 9 is the merged one.
	 */
	public CurrentAndFutureGoodsListBean getGroupPosition(int groupPosition) {
		return saleBean.getCurrentAndFutureGoodsList().get(groupPosition);
	}

	/**
	 * Assumes groupPosition is a key present in promotionsBySlot and childPosition is within that
	 * list.
	 */
	public OpenPurchaseBean getPromotion(int groupPosition, int childPosition) {
		return promotionsBySlot.get(groupPosition).get(childPosition);
	}

	public OpenPurchaseAdapter(TopOfTheHourSaleBean saleBean, Activity activity) {
		// Appends the goods of every yesterday entry after the first onto the first one's list;
		// entry 0 itself is skipped. For example, entries with 3 and 2 goods leave the first with
		// 5. The bean's lists are changed in place.
		for (int i = 0; i < saleBean.getYesterdayGoodsList().size(); i++) {
			for (int j = 0; j < saleBean.getYesterdayGoodsList().get(i)
					.getPromotionGoodsList().size(); j++) {
				if (i != 0) {
					saleBean.getYesterdayGoodsList().get(0)
							.getPromotionGoodsList()
							.add(saleBean.getYesterdayGoodsList().get(i)
									.getPromotionGoodsList().get(j));
				}
			}
		}
		// Group 0 always exists. With no yesterday entries, an empty bean is inserted, so the
		// later groups still start at index 1.
		if (saleBean.getYesterdayGoodsList().size() > 0) {
			saleBean.getCurrentAndFutureGoodsList().add(0,
					saleBean.getYesterdayGoodsList().get(0));
			headerGoods.add(0, saleBean.getYesterdayGoodsList().get(0));
		} else {
			saleBean.getCurrentAndFutureGoodsList().add(0,
					new CurrentAndFutureGoodsListBean());
			headerGoods.add(0, new CurrentAndFutureGoodsListBean());
		}
		// Indices 0 to 8 each become their own slot, and index 9 absorbs the rest. For example, 12
		// entries after insertion give slots 0 to 8 from entries 0 to 8, and slot 9 holds the
		// goods of entries 9, 10 and 11. Indices above 9 add no slot of their own, so
		// getGroupCount is 10.
		for (int i = 0; i < saleBean.getCurrentAndFutureGoodsList().size(); i++) {
			if (i >= 9) {
				if (i == 9) {
					for (int j = 9; j < saleBean.getCurrentAndFutureGoodsList()
							.size(); j++) {
						for (int x = 0; x < saleBean.getCurrentAndFutureGoodsList()
								.get(j).getPromotionGoodsList().size(); x++) {
							// Skips entry 9 itself so its own goods are not appended to its list a
							// second time.
							if (j != 9) {
								saleBean.getCurrentAndFutureGoodsList().get(9)
										.getPromotionGoodsList()
										.add(saleBean.getCurrentAndFutureGoodsList().get(j).getPromotionGoodsList().get(x));
							}
						}
					}
					promotionsBySlot.put(
							9,
							saleBean.getCurrentAndFutureGoodsList().get(9)
									.getPromotionGoodsList());
					overflowGoods.add(saleBean.getCurrentAndFutureGoodsList()
							.get(9));
				}
			} else {
				promotionsBySlot.put(i, saleBean.getCurrentAndFutureGoodsList()
						.get(i).getPromotionGoodsList());
				// Entry 0 is kept out of hourGoods because it already sits in headerGoods.
				if (i != 0) {
					hourGoods.add(saleBean.getCurrentAndFutureGoodsList()
							.get(i));
				}
			}
		}

		this.saleBean = saleBean;
		this.activity = activity;
		// "#.#" keeps at most one decimal and drops a trailing zero. It is used only for the
		// discount prefix.
		priceFormat = new DecimalFormat("#.#");
	}

	@Override
	public int getGroupCount() {
		// Equals the number of slots built, which is at most 10 and fewer when the bean has fewer
		// entries.
		return promotionsBySlot.size();
	}

	@Override
	public int getChildCount(int groupPosition) {
		// The map is created with the field, so this check always takes the size branch. An absent
		// key would fail on get.
		return promotionsBySlot != null ? promotionsBySlot.get(groupPosition)
				.size() : 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateParentViewHolder(ViewGroup parent,
			int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_open_purchase_parent, parent, false);
		return new PurchaseHeaderHolder(view);
	}

	@Override
	public void onBindParentViewHolder(RecyclerView.ViewHolder holder,
			int groupPosition) {
		PurchaseHeaderHolder headerHolder = (PurchaseHeaderHolder) holder;
		// Recomputed on every header bind, so slot states follow the clock as the list scrolls.
		currentSlot = computeCurrentSlot();

		// Three marker texts are used here. Slots before currentSlot have both of the other
		// markers replaced by the past-slot text. The current slot has both of the others replaced
		// by the current-slot text. Because titles persist, a slot that was current and is now
		// past is rewritten correctly. Entry 0 is never touched. Only index currentSlot ends with
		// a true flag, and none does when currentSlot is -1 or 0.
		for (int i = 1; i < titles.length; i++) {
			if (i < currentSlot) {
				titles[i] = titles[i].replace("\u5f00\u573a", "\u5df2\u7ed3\u675f");
				titles[i] = titles[i].replace("\u75af\u72c2\u62a2\u8d2d\u4e2d", "\u5df2\u7ed3\u675f");
				activeFlags[i] = false;
			} else if (i == currentSlot) {
				titles[i] = titles[i]
						.replace("\u5f00\u573a", "\u75af\u72c2\u62a2\u8d2d\u4e2d");
				titles[i] = titles[i].replace("\u5df2\u7ed3\u675f", "\u75af\u72c2\u62a2\u8d2d\u4e2d");
				titles[i] = titles[i].replace("\u75af\u72c2\u62a2\u8d2d\u4e2d", "\u75af\u72c2\u62a2\u8d2d\u4e2d");
				activeFlags[i] = true;
			} else if (i > currentSlot) {
				activeFlags[i] = false;
			}
		}

		// Group 0, the current group and the last group show their title alone. Every other group
		// gets its start time as HH:mm prefixed to the title.
		if (groupPosition == 0) {
			headerHolder.nameText.setText(titles[groupPosition]);
		} else if (currentSlot == groupPosition
				|| groupPosition == titles.length - 1) {
			if (groupPosition == 9) {
				headerHolder.nameText.setText(titles[groupPosition]);
			} else {
				headerHolder.nameText.setText(titles[groupPosition]);
			}
		} else {
			// The start time must parse as a long here, or Long.parseLong throws.
			headerHolder.nameText.setText(DateUtils.formatTime(
					Long.parseLong(getGroupPosition(groupPosition)
							.getStartTime()), new SimpleDateFormat("HH:mm"))
					+ titles[groupPosition]);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent,
			int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_open_purchase_goods, parent, false);
		PurchaseGoodsHolder holder = new PurchaseGoodsHolder(view);
		// Bolds the price text of each created holder. The field keeps only the paint of the
		// latest holder.
		titlePaint = holder.shopPriceText.getPaint();
		titlePaint.setFakeBoldText(true);
		return holder;
	}

	@Override
	public void onBindChildViewHolder(RecyclerView.ViewHolder holder,
			int groupPosition, int childPosition) {
		PurchaseGoodsHolder goodsHolder = (PurchaseGoodsHolder) holder;
		// 商品图片
		if (3 != AppPrefs.getInstance().getImgQuality()) {
			if (AppPrefs.getInstance().isThemeSupported()) {//夜间模式
				goodsHolder.image.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
			} else {
				goodsHolder.image.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
			}
			if (2 == AppPrefs.getInstance().getImgQuality()) {
				goodsHolder.image.setImageURI(ImageUtil
						.getMediumImageUri(getPromotion(groupPosition,
								childPosition).getImage()));
			} else {
				goodsHolder.image.setImageURI(ImageUtil
						.getLargeImageUri(getPromotion(groupPosition,
								childPosition).getImage()));
			}

		} else {
			goodsHolder.image.setImageURI((android.net.Uri) null);
		}
		// Discount ratio, promotion price divided by market price times 10, trimmed by "#.#" to
		// one decimal. For example, 45 / 60 * 10 = 7.5 gives "7.5", and 40 / 80 * 10 = 5.0 gives
		// "5". A blank or non-positive market price gives no discount prefix.
		String marketPrice = getPromotion(groupPosition, childPosition).getGoods()
				.getMarketPrice();
		String rate = StringUtils.isNullOrBlank(marketPrice)
				|| MoneyFormat.parseDoubleSafe(marketPrice) <= 0 ? "" : priceFormat.format(MoneyFormat.parseDoubleSafe(getPromotion(
				groupPosition, childPosition).getPromotionPrice())
				/ MoneyFormat.parseDoubleSafe(marketPrice) * 10) + "\u6298/";
		goodsHolder.titleText.setText(rate
				+ getPromotion(groupPosition, childPosition).getGoodsName());

		// Built from the plain string, so spans are applied to fresh text on every bind.
		SpannableStringBuilder builder = new SpannableStringBuilder(
				goodsHolder.titleText.getText().toString());

		// A stock that is not blank must parse as an int. A stock of "0" greys the whole title.
		// Otherwise only the discount prefix, including its suffix, is coloured.
		if (!StringUtils.isNullOrBlank(getPromotion(groupPosition,
				childPosition).getStock())
				&& Integer.parseInt(getPromotion(groupPosition, childPosition)
						.getStock()) <= 0) {
			builder.setSpan(
					new ForegroundColorSpan(Color.parseColor("#666666")), 0,
					goodsHolder.titleText.getText().toString().length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else if (rate.length() > 0) {
			if (AppPrefs.getInstance().isThemeSupported()) {
				builder.setSpan(
						new ForegroundColorSpan(Color.parseColor("#CC950031")),
						0, rate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				builder.setSpan(
						new ForegroundColorSpan(Color.parseColor("#E5004b")),
						0, rate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		goodsHolder.titleText.setText(builder);

		// A blank, unparsable or non-positive promotion price leaves the price empty rather than
		// showing zero.
		if (!StringUtils.isNullOrBlank(getPromotion(groupPosition,
				childPosition).getPromotionPrice())
				&& MoneyFormat
						.parseDoubleSafe(getPromotion(groupPosition,
								childPosition).getPromotionPrice()) > 0)
			goodsHolder.shopPriceText
					.setText(MoneyFormat.formatYuan(getPromotion(groupPosition,
							childPosition).getPromotionPrice()));
		else
			goodsHolder.shopPriceText.setText("");
		if (!StringUtils.isNullOrBlank(getPromotion(groupPosition,
				childPosition).getGoods().getMarketPrice())
				&& MoneyFormat
						.parseDoubleSafe(getPromotion(groupPosition,
								childPosition).getGoods().getMarketPrice()) > 0) {
			goodsHolder.marketPriceText.setText(MoneyFormat
					.formatYuan(getPromotion(groupPosition, childPosition)
							.getGoods().getMarketPrice()));
			// setFlags replaces every paint flag with strike-through plus anti-alias. The flag
			// stays on a recycled view whose text is later cleared.
			goodsHolder.marketPriceText.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		} else {
			goodsHolder.marketPriceText.setText("");
		}
		// Only the group marked active by the last header bind gets a visible, clickable buy
		// button.
		if (activeFlags[groupPosition]) {
			goodsHolder.buyButton.setVisibility(View.VISIBLE);
			if(AppPrefs.getInstance().isThemeSupported()){
				goodsHolder.buyButton
						.setBackgroundResource(R.drawable.btn_text_three_night);
				goodsHolder.buyButton.setTextColor(activity.getResources().getColor(R.color.supu_red_night));
			} else {
				goodsHolder.buyButton
						.setBackgroundResource(R.drawable.btn_text_three);
				goodsHolder.buyButton.setTextColor(activity.getResources().getColor(R.color.supu_red));
			}
			goodsHolder.buyButton
					.setOnClickListener(new OpenPurchaseButtonClickListener(
							this, goodsHolder, groupPosition, childPosition));
		} else {
			goodsHolder.buyButton.setVisibility(View.GONE);
		}

		// This runs after the block above and overrides its button text colour. A blank stock
		// hides the button even in the active group. A stock of zero or less shows the sold-out
		// label.
		if (!StringUtils.isNullOrBlank(getPromotion(groupPosition,
				childPosition).getStock())) {
			if (Integer.parseInt(getPromotion(groupPosition, childPosition)
					.getStock()) <= 0) {
				goodsHolder.buyButton.setText("已抢光");
				goodsHolder.label.setVisibility(View.VISIBLE);
				if(AppPrefs.getInstance().isThemeSupported()){
					goodsHolder.buyButton.setTextColor(activity.getResources()
							.getColor(R.color.textColor_gray_night));
					goodsHolder.shopPriceText.setTextColor(activity
							.getResources().getColor(R.color.textColor_gray_night));
					goodsHolder.label.setBackgroundResource(R.mipmap.icon_label_sell_loot_night);
				} else {
					goodsHolder.buyButton.setTextColor(activity.getResources()
							.getColor(R.color.textColor_gray));
					goodsHolder.shopPriceText.setTextColor(activity
							.getResources().getColor(R.color.textColor_gray));
					goodsHolder.label.setBackgroundResource(R.mipmap.icon_label_sell_loot);
				}
			} else {
				goodsHolder.buyButton.setText("去抢购");
				if(AppPrefs.getInstance().isThemeSupported()){
					goodsHolder.buyButton.setTextColor(activity.getResources()
							.getColor(R.color.textColor_red_night));
					goodsHolder.shopPriceText.setTextColor(activity
							.getResources().getColor(R.color.textColor_red_night));
					goodsHolder.label.setVisibility(View.GONE);
				} else {
					goodsHolder.buyButton.setTextColor(activity.getResources()
							.getColor(R.color.textColor_red));
					goodsHolder.shopPriceText.setTextColor(activity
							.getResources().getColor(R.color.textColor_red));
					goodsHolder.label.setVisibility(View.GONE);
				}
			}
		} else {
			// 没有库存信息时隐藏按钮
			goodsHolder.buyButton.setVisibility(View.GONE);
		}

		// Clicking the row is wired for every item, whatever its stock or slot state.
		goodsHolder.itemView
				.setOnClickListener(new OpenPurchaseGoodsClickListener(this,
						groupPosition, childPosition));
	}

	@Override
	public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent,
			int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_open_purchase_footer, parent, false);
		return new PurchaseHeaderHolder(view);
	}

	@Override
	public void onBindFooterViewHolder(RecyclerView.ViewHolder holder,
			int position) {
		PurchaseHeaderHolder headerHolder = (PurchaseHeaderHolder) holder;
		// The footer keeps its place in the list but shows nothing.
		headerHolder.mainLayout.setVisibility(View.GONE);
	}

	class PurchaseGoodsHolder extends RecyclerView.ViewHolder {
		public SimpleDraweeView image;
		public TextView labelBg, label, bondedLabel;
		public RelativeLayout mainView;
		public TextView titleText;
		public TextView shopPriceText;
		public TextView marketPriceText;
		public TextView buyButton;

		private PurchaseGoodsHolder(View view) {
			super(view);
			image = (SimpleDraweeView) view.findViewById(R.id.item_goods_img);
			labelBg = (TextView) view.findViewById(R.id.tv_goods_label_bg);
			label = (TextView) view.findViewById(R.id.item_label5);
			bondedLabel = (TextView) view.findViewById(R.id.item_label_bonded);
			mainView = (RelativeLayout) view.findViewById(R.id.main_view_goods);
			titleText = (TextView) view.findViewById(R.id.item_goods_title);
			shopPriceText = (TextView) view
					.findViewById(R.id.item_purchase_price_shop);
			marketPriceText = (TextView) view
					.findViewById(R.id.item_purchase_price_market);
			buyButton = (TextView) view.findViewById(R.id.tv_buy);
		}
	}

	private class PurchaseHeaderHolder extends RecyclerView.ViewHolder {
		public TextView nameText;
		public LinearLayout mainLayout;

		private PurchaseHeaderHolder(View view) {
			super(view);
			nameText = (TextView) view.findViewById(R.id.tv_open_name);
			mainLayout = (LinearLayout) view.findViewById(R.id.main_view);
		}
	}

	/**
	 * Turns the current clock time into a slot index by comparing it with nine fixed times of day,
	 * and also stores the result in currentSlot. For example, "09:30:15" becomes "093015" and then
	 * hour 9, minute 30, second 15. That time falls between 08:00 and 10:00, giving 1.
	 */
	public int computeCurrentSlot() {
		String timeString = DateUtils.formatNow(
				new SimpleDateFormat("HH:mm:ss")).replace(":", "").trim();
		Long now = DateUtils.timeOfDay(
				Integer.parseInt(timeString.substring(0, 2)),
				Integer.parseInt(timeString.substring(2, 4)),
				Integer.parseInt(timeString.substring(4, timeString.length())));
		Long slot1 = DateUtils.timeOfDay(0, 0, 0);
		Long slot2 = DateUtils.timeOfDay(8, 0, 0);
		Long slot3 = DateUtils.timeOfDay(10, 0, 0);
		Long slot4 = DateUtils.timeOfDay(12, 0, 0);
		Long slot5 = DateUtils.timeOfDay(14, 0, 0);
		Long slot6 = DateUtils.timeOfDay(16, 0, 0);
		Long slot7 = DateUtils.timeOfDay(18, 0, 0);
		Long slot8 = DateUtils.timeOfDay(20, 0, 0);
		Long slot9 = DateUtils.timeOfDay(22, 0, 0);

		// Every comparison is strict, so a time exactly on a boundary, such as 08:00:00 or
		// 00:00:00, matches no range and yields -1.
		if (now > slot1 && now < slot2) {
			currentSlot = 0;
		} else {
			if (now > slot2 && now < slot3) {
				currentSlot = 1;
			} else {
				if (now > slot3 && now < slot4) {
					currentSlot = 2;
				} else {
					if (now > slot4 && now < slot5) {
						currentSlot = 3;
					} else {
						if (now > slot5 && now < slot6) {
							currentSlot = 4;
						} else {
							if (now > slot6 && now < slot7) {
								currentSlot = 5;
							} else {
								if (now > slot7 && now < slot8) {
									currentSlot = 6;
								} else {
									if (now > slot8 && now < slot9) {
										currentSlot = 7;
									} else {
										if (now > slot9) {
											currentSlot = 8;
										} else {
											currentSlot = -1;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return currentSlot;
	}
}

/*
 * Binds search-result goods from a SearchGoodsListBean page into RecyclerView rows of
 * item_search_goods_line. Each row gets a thumbnail, a title with a coloured prefix, prices, stock
 * and source labels, and up to three promotion entries. createBasicItemViewHolder sizes and wires
 * each new row once. bindBasicItemViewHolder then repaints the fields from getItem(position), and
 * most views it touches are set in every branch so recycled rows do not keep stale values. Clicks
 * go to listener objects that receive this adapter plus the position or holder, and onSortClick
 * opens the activity-goods screen for a chosen promotion; the AppPrefs theme flag picks night or
 * day colours and icons throughout.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.activity.ActGoodsActivity_;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.GoodsListBean;
import cc.android.supu.bean.SearchGoodsListBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.view.OnItemClickListener;

public class SearchGoodsListAdapter extends HeaderFooterAdapter {

    /**
     * Supplies screen width and resources, and is the launch context in onSortClick.
     */
    private Activity activity;
    /**
     * Expected to be a SearchGoodsListBean; getBasicItemCount and getItem cast it, so any other
     * BaseBean subclass throws ClassCastException.
     */
    private BaseBean data;

    /**
     * Holds the paint of the most recently created row's price text; each new holder replaces it.
     */
    private TextPaint boldPaint;

    public SearchGoodsListAdapter(BaseBean data, Activity activity) {
        this.data = data;
        this.activity = activity;
    }

    /**
     * Runs once per new row, so the work here survives recycling: bold price text, widths, the
     * image touch listener and the locked drawer. Both the right-hand layout and the drawer are
     * sized to screen width minus 100dp; on a 1080px-wide screen where 100dp is 300px, each gets
     * 780px.
     */
    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_goods_line, parent, false);
        SearchGoodsListViewHolder viewHolder = new SearchGoodsListViewHolder(view);

        boldPaint = viewHolder.shopPriceText.getPaint();
        boldPaint.setFakeBoldText(true);

        ViewGroup.LayoutParams layoutParams = viewHolder.rightLayout.getLayoutParams();
        ViewGroup.LayoutParams layoutParams1 = viewHolder.drawerLayout.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(100);
        layoutParams1.width = ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(100);
        viewHolder.rightLayout.setLayoutParams(layoutParams);
        viewHolder.drawerLayout.setLayoutParams(layoutParams1);

        viewHolder.image.setOnTouchListener(new SearchGoodsListTouchListener(this, viewHolder));
        // Locked closed so the user cannot swipe the drawer open; bind opens or closes it from
        // code using the item's stored state.
        viewHolder.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        return viewHolder;
    }

    /**
     * Repaints one row from the item at position, and the order of steps matters. The title spans
     * are built before the base text colours are set. The mobile icon is shown before the stock
     * branch may hide it again. The promotion count is read first because it decides both the
     * title prefix and the promotion block.
     */
    @Override
    public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, final int position) {

        SearchGoodsListViewHolder viewHolder = (SearchGoodsListViewHolder) holder;
        // Number of promotion samples; a null sample list throws here.
        int count = getItem(position).getActivitySampleList().size();

        // With image quality 3 no image is requested, so the view keeps whatever it last showed.
        // Quality 2 loads the medium URI and any other value the large one. Multiplying by white
        // leaves colours unchanged, while grey darkens the image in theme mode.
        if (3 != AppPrefs.getInstance().getImgQuality()) {
            if (AppPrefs.getInstance().isThemeSupported()) {
                viewHolder.image.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            } else {
                viewHolder.image.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            }
            if (2 == AppPrefs.getInstance().getImgQuality()) {
                viewHolder.image.setImageURI(ImageUtil.getMediumImageUri(getItem(position).getGoodsMedia().getImageName()));
            } else {
                viewHolder.image.setImageURI(ImageUtil.getLargeImageUri(getItem(position).getGoodsMedia().getImageName()));
            }

        }
        // With at least one promotion, the first sample's slogan plus "/" prefixes the name and
        // only that prefix is coloured. It is grey #666666 when isStock() is true, otherwise the
        // night or day red. For slogan "Sale" the prefix "Sale/" spans characters 0 to 5.
        if (count > 0) {
            String sample = getItem(position).getActivitySampleList().get(0).getActSlogon() + "/";
            viewHolder.titleText.setText(sample + getItem(position).getGoodsName());
            Spannable span = new SpannableStringBuilder(viewHolder.titleText.getText().toString());
            if (getItem(position).isStock()) {
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, sample.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                if (AppPrefs.getInstance().isThemeSupported()) {
                    span.setSpan(new ForegroundColorSpan(Color.parseColor("#CC950031")), 0, sample.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    span.setSpan(new ForegroundColorSpan(Color.parseColor("#E5004b")), 0, sample.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            viewHolder.titleText.setText(span);
        } else {
            // With no promotions and no slogan, the prefix is the discount label. When that label
            // is empty, the plain name is shown and no span is applied.
            if (StringUtils.isNullOrBlank(getItem(position).getSlogan())) {
                viewHolder.titleText.setText(getDiscountLabel(position) + getItem(position).getGoodsName());
                if (!StringUtils.isNullOrBlank(getDiscountLabel(position))) {
                    Spannable span = new SpannableStringBuilder(viewHolder.titleText.getText().toString());
                    if (getItem(position).isStock()) {
                        // When isStock() is true this grey span covers the whole title, not only
                        // the label.
                        span.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, viewHolder.titleText.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        if (AppPrefs.getInstance().isThemeSupported()) {
                            span.setSpan(new ForegroundColorSpan(Color.parseColor("#CC950031")), 0, getDiscountLabel(position).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            span.setSpan(new ForegroundColorSpan(Color.parseColor("#E5004b")), 0, getDiscountLabel(position).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    viewHolder.titleText.setText(span);
                }

            } else {
                // A slogan adds "/ " with a trailing space, so slogan "New" gives a 5-character
                // prefix. The isStock() case again greys the whole title, while the other case
                // colours only the prefix.
                String sample = getItem(position).getSlogan() + "/ ";
                viewHolder.titleText.setText(sample + getItem(position).getGoodsName());
                Spannable span = new SpannableStringBuilder(viewHolder.titleText.getText().toString());
                if (getItem(position).isStock()) {

                    span.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, viewHolder.titleText.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        span.setSpan(new ForegroundColorSpan(Color.parseColor("#CC950031")), 0, sample.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        span.setSpan(new ForegroundColorSpan(Color.parseColor("#E5004b")), 0, sample.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                viewHolder.titleText.setText(span);
            }
        }

        // Must run before the stock branch, which hides this icon again when isStock() is true.
        if (getItem(position).isMobile()) {
            viewHolder.mobileIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mobileIcon.setVisibility(View.GONE);
        }


        // Uses the goods price when it is above zero, otherwise falls back to the supu price.
        if (MoneyFormat.parseDoubleSafe(getItem(position).getGoodsPrice()) <= 0) {
            viewHolder.shopPriceText.setText(MoneyFormat.formatYuan(getItem(position).getSupuPrice()));
        } else {
            viewHolder.shopPriceText.setText(MoneyFormat.formatYuan(getItem(position).getGoodsPrice()));
        }

        // Any mandated package whose defaultShow is "1" overrides the price shown above; if
        // several match, the last one in the list wins.
        if (getItem(position).getGoodsPackageMandatedList().size() > 0) {
            for (int i = 0; i < getItem(position).getGoodsPackageMandatedList().size(); i++) {
                if (getItem(position).getGoodsPackageMandatedList().get(i).getDefaultShow().equals("1")) {
                    viewHolder.shopPriceText.setText(MoneyFormat.formatYuan(getItem(position).getGoodsPackageMandatedList().get(i).getPrice()));
                }
            }
        }

        // The original price is shown only when above zero; otherwise the text is cleared.
        if (MoneyFormat.parseDoubleSafe(getItem(position).getOriginalPrice()) > 0) {
            viewHolder.marketPriceText.setText(MoneyFormat.formatYuan(getItem(position).getOriginalPrice()));
            //增加删除线
            viewHolder.marketPriceText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            viewHolder.marketPriceText.setText("");
        }

        if (!StringUtils.isNullOrBlank(String.valueOf(getItem(position).isStock()))) {
            // When isStock() is true the row shows the sold-out label and greys the price,
            // promotion texts and title. Otherwise prices and labels turn red and the title takes
            // the default colour.
            if (getItem(position).isStock()) {
                viewHolder.mobileIcon.setVisibility(View.GONE);
                if (AppPrefs.getInstance().isThemeSupported()) {
                    viewHolder.soldOutLabel.setBackgroundResource(R.mipmap.icon_label_sell_out_night);
                    viewHolder.shopPriceText.setTextColor(activity.getResources().getColor(R.color.textColor_light_night));
                    viewHolder.activityText.setTextColor(activity.getResources().getColor(R.color.textColor_light_night));
                    viewHolder.goodsLabel.setTextColor(activity.getResources().getColor(R.color.textColor_light_night));
                    viewHolder.titleText.setTextColor(activity.getResources().getColor(R.color.textColor_light_night));
                } else {
                    viewHolder.soldOutLabel.setBackgroundResource(R.mipmap.icon_label_sell_out);
                    viewHolder.shopPriceText.setTextColor(activity.getResources().getColor(R.color.textColor_light));
                    viewHolder.activityText.setTextColor(activity.getResources().getColor(R.color.textColor_light));
                    viewHolder.goodsLabel.setTextColor(activity.getResources().getColor(R.color.textColor_light));
                    viewHolder.titleText.setTextColor(activity.getResources().getColor(R.color.textColor_light));
                }

                viewHolder.soldOutLabel.setVisibility(View.VISIBLE);
            } else {
                if (AppPrefs.getInstance().isThemeSupported()) {
                    viewHolder.shopPriceText.setTextColor(activity.getResources().getColor(R.color.textColor_red_night));
                    viewHolder.activityText.setTextColor(activity.getResources().getColor(R.color.textColor_red_night));
                    viewHolder.goodsLabel.setTextColor(activity.getResources().getColor(R.color.textColor_red_night));
                    viewHolder.titleText.setTextColor(activity.getResources().getColor(R.color.textColor_default_night));
                } else {
                    viewHolder.shopPriceText.setTextColor(activity.getResources().getColor(R.color.textColor_red));
                    viewHolder.activityText.setTextColor(activity.getResources().getColor(R.color.textColor_red));
                    viewHolder.goodsLabel.setTextColor(activity.getResources().getColor(R.color.textColor_red));
                    viewHolder.titleText.setTextColor(activity.getResources().getColor(R.color.textColor_default));
                }
                viewHolder.soldOutLabel.setVisibility(View.GONE);
            }
        } else {
            if (AppPrefs.getInstance().isThemeSupported()) {
                viewHolder.shopPriceText.setTextColor(activity.getResources().getColor(R.color.textColor_red_night));
            } else {
                viewHolder.shopPriceText.setTextColor(activity.getResources().getColor(R.color.textColor_red));
            }

            viewHolder.soldOutLabel.setVisibility(View.GONE);
        }

        //保税进口是1，境外直邮是2
        if (!StringUtils.isNullOrBlank(getItem(position).getSourceType())) {
            if (getItem(position).getSourceType().equals("1")) {
                viewHolder.bondedLabel.setVisibility(View.VISIBLE);
                if (AppPrefs.getInstance().isThemeSupported()) {
                    viewHolder.bondedLabel.setBackgroundResource(R.mipmap.icon_bonded_label_night);
                } else {
                    viewHolder.bondedLabel.setBackgroundResource(R.mipmap.icon_bonded_label);
                }
            } else if (getItem(position).getSourceType().equals("2")) {
                viewHolder.bondedLabel.setVisibility(View.VISIBLE);
                if (AppPrefs.getInstance().isThemeSupported()) {
                    viewHolder.bondedLabel.setBackgroundResource(R.mipmap.icon_overseas_label_night);
                } else {
                    viewHolder.bondedLabel.setBackgroundResource(R.mipmap.icon_overseas_label);
                }
            } else {
                // Any source type other than "1" or "2" hides the label, as does a blank one
                // below.
                viewHolder.bondedLabel.setVisibility(View.GONE);
            }
        } else {
            viewHolder.bondedLabel.setVisibility(View.GONE);
        }

        // Drawer state lives on the item rather than the holder, so a recycled row shows the
        // drawer as that item last left it.
        if (getItem(position).isItemDrawerOpen()) {
            viewHolder.drawerLayout.openDrawer(Gravity.RIGHT);
        } else {
            viewHolder.drawerLayout.closeDrawer(Gravity.RIGHT);
        }

        // Only two or more promotions switch the row to the "N个促销>" summary and sample list. More
        // than three are capped at 3, so five samples show "3个促销>" and three entries.
        if (count > 1) {
            if (count > 3) {
                count = 3;
            } else {
                count = getItem(position).getActivitySampleList().size();
            }
            viewHolder.goodsLabel.setVisibility(View.GONE);
            viewHolder.activityText.setVisibility(View.VISIBLE);
            viewHolder.activityText.setText(count + "个促销>");

            if (count == 2) {
                viewHolder.activityText.setVisibility(View.VISIBLE);
                viewHolder.sample1Layout.setVisibility(View.VISIBLE);
                viewHolder.sample2Layout.setVisibility(View.VISIBLE);
                viewHolder.sample3Layout.setVisibility(View.GONE);

                // A blank icon falls back to the text "活动".
                if (StringUtils.isNullOrBlank(getItem(position).getActivitySampleList().get(0).getActIcon())) {
                    viewHolder.sample1Icon.setText("活动");
                } else {
                    viewHolder.sample1Icon.setText(getItem(position).getActivitySampleList().get(0).getActIcon());
                }
                viewHolder.sample1Slogon.setText(getItem(position).getActivitySampleList().get(0).getActTopic());

                if (StringUtils.isNullOrBlank(getItem(position).getActivitySampleList().get(1).getActIcon())) {
                    viewHolder.sample2Icon.setText("活动");
                } else {
                    viewHolder.sample2Icon.setText(getItem(position).getActivitySampleList().get(1).getActIcon());
                }
                viewHolder.sample2Slogon.setText(getItem(position).getActivitySampleList().get(1).getActTopic());
            } else if (count == 3) {
                viewHolder.activityText.setVisibility(View.VISIBLE);
                viewHolder.sample1Layout.setVisibility(View.VISIBLE);
                viewHolder.sample2Layout.setVisibility(View.VISIBLE);
                viewHolder.sample3Layout.setVisibility(View.VISIBLE);

                if (StringUtils.isNullOrBlank(getItem(position).getActivitySampleList().get(0).getActIcon())) {
                    viewHolder.sample1Icon.setText("活动");
                } else {
                    viewHolder.sample1Icon.setText(getItem(position).getActivitySampleList().get(0).getActIcon());
                }
                viewHolder.sample1Slogon.setText(getItem(position).getActivitySampleList().get(0).getActTopic());

                if (StringUtils.isNullOrBlank(getItem(position).getActivitySampleList().get(1).getActIcon())) {
                    viewHolder.sample2Icon.setText("活动");
                } else {
                    viewHolder.sample2Icon.setText(getItem(position).getActivitySampleList().get(1).getActIcon());
                }
                viewHolder.sample2Slogon.setText(getItem(position).getActivitySampleList().get(1).getActTopic());

                if (StringUtils.isNullOrBlank(getItem(position).getActivitySampleList().get(2).getActIcon())) {
                    viewHolder.sample3Icon.setText("活动");
                } else {
                    viewHolder.sample3Icon.setText(getItem(position).getActivitySampleList().get(2).getActIcon());
                }
                viewHolder.sample3Slogon.setText(getItem(position).getActivitySampleList().get(2).getActTopic());
            } else {
                viewHolder.activityText.setVisibility(View.GONE);
            }

            // The summary and sample listeners carry this position, and the drawer listener only
            // the holder. These listeners are attached only for rows with two or more promotions.
            viewHolder.activityText.setOnClickListener(new SearchGoodsListItemClickListener(this, viewHolder, position));

            viewHolder.rightLayout.setOnClickListener(new SearchGoodsListDrawerClickListener(this, viewHolder));

            viewHolder.sample1Layout.setOnClickListener(new SearchGoodsListSampleFirstClickListener(this, position));

            viewHolder.sample2Layout.setOnClickListener(new SearchGoodsListSampleSecondClickListener(this, position));

            viewHolder.sample3Layout.setOnClickListener(new SearchGoodsListSampleThirdClickListener(this, position));

        } else {
            // With zero or one promotion, the activity icon, when not blank, is shown as a single
            // label instead of the summary.
            viewHolder.activityText.setVisibility(View.GONE);
            if (StringUtils.isNullOrBlank(getItem(position).getActivityIcon())) {
                viewHolder.goodsLabel.setText("");
                viewHolder.goodsLabel.setVisibility(View.GONE);
            } else {
                viewHolder.goodsLabel.setVisibility(View.VISIBLE);
                viewHolder.goodsLabel.setText(getItem(position).getActivityIcon());
            }
        }

        // Set on every bind so a name click always carries the row's current position.
        viewHolder.nameLayout.setOnClickListener(new SearchGoodsClickListener(this, position, viewHolder));

    }

    /**
     * Opens ActGoodsActivity_ for the sample at indexSample of the item at position, only when
     * that sample's actType is below 100; other types do nothing. The topic is passed as both
     * title and actTopic. An indexSample past the end of the sample list throws.
     */
    void onSortClick(int position, int indexSample) {
        if (getItem(position).getActivitySampleList().get(indexSample).getActType() < 100) {
            ActGoodsActivity_.intent(activity)
                    .actId(getItem(position).getActivitySampleList().get(indexSample).getId())
                    .title(getItem(position).getActivitySampleList().get(indexSample).getActTopic())
                    .actTopic(getItem(position).getActivitySampleList().get(indexSample).getActTopic())
                    .actIcon(getItem(position).getActivitySampleList().get(indexSample).getActIcon())
                    .actSlogon(getItem(position).getActivitySampleList().get(indexSample).getActSlogon())
                    .start();
        }
    }

    /**
     * Returns 0 while data is null, so an adapter built before results arrive shows no items.
     */
    @Override
    public int getBasicItemCount() {
        return data != null ? ((SearchGoodsListBean) data).getPageInfo().getList().size() : 0;
    }

    @Override
    public boolean hasFooter() {
        return isFooterVisible();
    }

    /**
     * No null or range check; callers must pass a position below getBasicItemCount.
     */
    public GoodsListBean getItem(int position) {
        return ((SearchGoodsListBean) data).getPageInfo().getList().get(position);
    }


    /**
     * Every basic row uses the same view type, 0.
     */
    @Override
    public int getBasicItemType(int position) {
        return 0;
    }

    OnItemClickListener itemClickListener;

    @Override
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Builds a prefix such as "5.9折/" when the item's category id appears in the comma-separated
     * discount-category preference and the original price is above zero. The ratio is goods price
     * times 10 over original price, so 59 against 100 gives 5.9 before
     * MoneyFormat.formatOneDecimal. Any exception, such as an unparsable goods price or a null
     * category id, yields "".
     */
    private String getDiscountLabel(int position){
        try {
           String categoryId = getItem(position).getCategoryId();
            String discountLabel = "";
            if (StringUtils.isNullOrBlank(AppPrefs.getInstance().getDiscountCategory())) {
                discountLabel = "";
            }else{
                // Split on commas without trimming, so a preference of "12, 34" matches category
                // "12" but not "34".
                String[] categorys = AppPrefs.getInstance().getDiscountCategory().split(",");
                boolean isContain = false;
                for (String category:categorys) {
                    if(categoryId.equals(category)){
                        isContain = true;
                    }
                }
                if (isContain && MoneyFormat.parseDoubleSafe(getItem(position).getOriginalPrice()) > 0) {
                    //如果包含另一种显示逻辑
                    discountLabel = MoneyFormat.formatOneDecimal(Double.parseDouble(getItem(position).getGoodsPrice()) *10 / MoneyFormat.parseDoubleSafe(getItem(position).getOriginalPrice())) + "折/";
                }else{
                    discountLabel = "";
                }
            }
            return discountLabel;
        } catch (Exception e) {}
        return "";
    }
}

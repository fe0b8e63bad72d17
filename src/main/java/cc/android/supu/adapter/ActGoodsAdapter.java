/*
 * Binds a list of ActListBean goods into RecyclerView rows under a header that shows the
 * activity's icon and slogan, with a footer always on. bindBasicItemViewHolder decides each row's
 * image, title, prices, labels and colors from the goods info and from AppPrefs settings for image
 * quality, the theme flag (isThemeSupported, which picks the _night resources) and discount
 * categories. getDiscountText turns the supu and market prices into a discount prefix for items
 * whose category is listed in the preferences, and the title coloring depends on that prefix.
 * Click and touch handling is handed to separate listener classes that receive this adapter and
 * the holder.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.activity.ActGoodsActivity;
import cc.android.supu.bean.ActListBean;
import cc.android.supu.bean.ActivitySampleListBean;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;

import java.util.List;

public class ActGoodsAdapter extends HeaderFooterAdapter {

    /**
     * Must not be null and must hold only ActListBean entries: getBasicItemCount calls size() on
     * it and getGoodsItem casts each entry.
     */
    private List<BaseBean> goodsList;
    private Activity activity;
    /**
     * Holds the paint of the most recently created holder; each new holder overwrites it.
     */
    private TextPaint titlePaint;

    /**
     * Fetched once in the constructor, so if the activity later returns a different bean, the
     * header keeps showing this one.
     */
    ActivitySampleListBean sampleList;

    public ActGoodsAdapter(List<BaseBean> goodsList, Activity activity) {
        this.goodsList = goodsList;
        this.activity = activity;

        // The cast requires the activity to be an ActGoodsActivity; any other Activity throws
        // ClassCastException here.
        sampleList = ((ActGoodsActivity)activity).getSampleListBean();
    }

    @Override
    public int getBasicItemType(int position) {
        // Every goods row uses the same layout, so a single view type is enough.
        return 0;
    }

    @Override
    public boolean hasHeader() {
        return true;
    }

    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_goods_line, parent, false);
        SearchGoodsListViewHolder holder = new SearchGoodsListViewHolder(view);

        // Fake bold is set once per holder on the price view's paint, so it stays in effect
        // through every rebind of that holder.
        titlePaint = holder.shopPriceText.getPaint();
        titlePaint.setFakeBoldText(true);

        ViewGroup.LayoutParams layoutParams = holder.rightLayout.getLayoutParams();
        ViewGroup.LayoutParams drawerParams = holder.drawerLayout.getLayoutParams();
        // The right layout and the drawer both get the screen width less dpToPx(100). For example,
        // a 1080 px screen with dpToPx(100) = 300 gives 780 px for each.
        layoutParams.width = ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(100);
        drawerParams.width = ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(100);
        holder.rightLayout.setLayoutParams(layoutParams);
        holder.drawerLayout.setLayoutParams(drawerParams);

        holder.image.setOnTouchListener(new ActGoodsTouchListener(this, holder));
        // Locked closed, so the user cannot swipe the drawer open; only code can open it.
        holder.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        return holder;
    }

    @Override
    public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, int position) {

        final SearchGoodsListViewHolder viewHolder = (SearchGoodsListViewHolder) holder;

        //商品图片
        if (3 != AppPrefs.getInstance().getImgQuality()) {
            if (AppPrefs.getInstance().isThemeSupported()){
                // A gray MULTIPLY filter darkens the image for the theme; a white MULTIPLY filter
                // leaves colors unchanged.
                viewHolder.image.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            }else{
                viewHolder.image.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            }
            if (2 == AppPrefs.getInstance().getImgQuality()) {
                viewHolder.image.setImageURI(ImageUtil.getMediumImageUri(getGoodsItem(position).getGoodInfo().getDefaultImage()));
            } else {
                viewHolder.image.setImageURI(ImageUtil.getLargeImageUri(getGoodsItem(position).getGoodInfo().getDefaultImage()));
            }
        }


        //商品标题
        if (StringUtils.isNullOrBlank(getGoodsItem(position).getGoodInfo().getGoodsSlogan())) {
            // With no slogan, the title is the discount prefix (possibly empty) followed by the
            // goods name.
            viewHolder.titleText.setText(getDiscountText(position) + getGoodsItem(position).getGoodInfo().getGoodsName());
            // getDiscountText is recomputed on each call; an empty prefix leaves the plain text as
            // already set.
            if (!StringUtils.isNullOrBlank(getDiscountText(position))) {
                SpannableStringBuilder builder = new SpannableStringBuilder(viewHolder.titleText.getText().toString());
                // Out of stock (stock 0 or below) grays the whole title. In stock, only the prefix
                // is colored; for example "8.5折/" spans characters 0 to 5.
                if (getGoodsItem(position).getGoodInfo().getStock() <= 0){
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#666666"));
                    builder.setSpan(redSpan, 0, viewHolder.titleText.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }else{
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#E5004b"));
                    // The theme flag swaps the prefix color for its theme variant.
                    if (AppPrefs.getInstance().isThemeSupported()){
                        redSpan = new ForegroundColorSpan(Color.parseColor("#CC950031"));
                    }
                    builder.setSpan(redSpan, 0, getDiscountText(position).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                viewHolder.titleText.setText(builder);
            }
        } else {
            // A slogan replaces the discount prefix: the text is slogan + "/ " + name, and the
            // span covers the slogan together with "/ ".
            String newStr = getGoodsItem(position).getGoodInfo().getGoodsSlogan() + "/ ";
            viewHolder.titleText.setText(newStr + getGoodsItem(position).getGoodInfo().getGoodsName());
            SpannableStringBuilder builder = new SpannableStringBuilder(viewHolder.titleText.getText().toString());
            if (getGoodsItem(position).getGoodInfo().getStock() <= 0){
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#666666"));
                builder.setSpan(redSpan, 0, viewHolder.titleText.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else{
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#E5004b"));
                if (AppPrefs.getInstance().isThemeSupported()){
                    redSpan = new ForegroundColorSpan(Color.parseColor("#CC950031"));
                }
                builder.setSpan(redSpan, 0, newStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            viewHolder.titleText.setText(builder);
        }


        // The mobile price is shown with its icon only when it is non-blank, parses above zero and
        // differs from the supu price. For example, mobile 89 against supu 99 shows 89 with the
        // icon, while mobile 99 against supu 99 shows 99 without it.
        if (StringUtils.isNullOrBlank(getGoodsItem(position).getGoodInfo().getMobilePrice())
                || !(MoneyFormat.parseDoubleSafe(getGoodsItem(position).getGoodInfo().getMobilePrice()) > 0.0)
                || (MoneyFormat.parseDoubleSafe(String.valueOf(getGoodsItem(position).getGoodInfo().getMobilePrice()))
                == MoneyFormat.parseDoubleSafe(String.valueOf(getGoodsItem(position).getGoodInfo().getSupuPrice())))) {
            viewHolder.mobileIcon.setVisibility(View.GONE);
            viewHolder.shopPriceText.setText(MoneyFormat.formatYuan(String.valueOf(getGoodsItem(position).getGoodInfo().getSupuPrice())));
        } else {
            viewHolder.mobileIcon.setVisibility(View.VISIBLE);
            viewHolder.shopPriceText.setText(MoneyFormat.formatYuan(String.valueOf(getGoodsItem(position).getGoodInfo().getMobilePrice())));
        }

        // The market price is shown struck through only when it parses above zero; otherwise its
        // text is cleared.
        if (StringUtils.isNullOrBlank(String.valueOf(getGoodsItem(position).getGoodInfo().getMarketPrice()))
                || !(MoneyFormat.parseDoubleSafe(String.valueOf(getGoodsItem(position).getGoodInfo().getMarketPrice())) > 0.0)) {
            viewHolder.marketPriceText.setText("");
        } else {
            viewHolder.marketPriceText.setText(MoneyFormat.formatYuan(String.valueOf(getGoodsItem(position).getGoodInfo().getMarketPrice())));
            // setFlags replaces all the paint's flags with just strike-through and anti-alias.
            viewHolder.marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        // A blank activity icon both clears and hides the label, so a recycled row does not show
        // the previous item's text.
        if (StringUtils.isNullOrBlank(getGoodsItem(position).getGoodInfo().getActivityIcon())) {
            viewHolder.goodsLabel.setText("");
            viewHolder.goodsLabel.setVisibility(View.GONE);
        } else {
            viewHolder.goodsLabel.setVisibility(View.VISIBLE);
            viewHolder.goodsLabel.setText(getGoodsItem(position).getGoodInfo().getActivityIcon());
        }

        //上架状态
        if (getGoodsItem(position).getGoodInfo().getStatus() != 1) {
            viewHolder.mobileIcon.setVisibility(View.GONE);
            if (AppPrefs.getInstance().isThemeSupported()){
                viewHolder.soldOutLabel.setBackgroundResource(R.mipmap.icon_label_sell_out_night);
                viewHolder.shopPriceText.setTextColor(activity.getResources().getColor(R.color.textColor_light_night));
                viewHolder.activityText.setTextColor(activity.getResources().getColor(R.color.textColor_light_night));
                viewHolder.goodsLabel.setTextColor(activity.getResources().getColor(R.color.textColor_light_night));
                viewHolder.titleText.setTextColor(activity.getResources().getColor(R.color.textColor_light_night));
            }else{
                viewHolder.soldOutLabel.setBackgroundResource(R.mipmap.icon_label_sell_out);
                viewHolder.shopPriceText.setTextColor(activity.getResources().getColor(R.color.textColor_light));
                viewHolder.activityText.setTextColor(activity.getResources().getColor(R.color.textColor_light));
                viewHolder.goodsLabel.setTextColor(activity.getResources().getColor(R.color.textColor_light));
                viewHolder.titleText.setTextColor(activity.getResources().getColor(R.color.textColor_light));
            }

            viewHolder.soldOutLabel.setVisibility(View.VISIBLE);
        } else {
            // Each branch sets all four text colors and the sold-out label's visibility, so a
            // recycled holder keeps no colors from its previous item.
            if (AppPrefs.getInstance().isThemeSupported()){
                viewHolder.shopPriceText.setTextColor(activity.getResources().getColor(R.color.textColor_red_night));
                viewHolder.activityText.setTextColor(activity.getResources().getColor(R.color.textColor_red_night));
                viewHolder.goodsLabel.setTextColor(activity.getResources().getColor(R.color.textColor_red_night));
                viewHolder.titleText.setTextColor(activity.getResources().getColor(R.color.textColor_default_night));
            }else{
                viewHolder.shopPriceText.setTextColor(activity.getResources().getColor(R.color.textColor_red));
                viewHolder.activityText.setTextColor(activity.getResources().getColor(R.color.textColor_red));
                viewHolder.goodsLabel.setTextColor(activity.getResources().getColor(R.color.textColor_red));
                viewHolder.titleText.setTextColor(activity.getResources().getColor(R.color.textColor_default));
            }
            viewHolder.soldOutLabel.setVisibility(View.GONE);
        }

        //商品来源标签
        if (getGoodsItem(position).getGoodInfo().getSourceType() == 1) {
            viewHolder.bondedLabel.setVisibility(View.VISIBLE);
            if (AppPrefs.getInstance().isThemeSupported()){
                viewHolder.bondedLabel.setBackgroundResource(R.mipmap.icon_bonded_label_night);
            }else{
                viewHolder.bondedLabel.setBackgroundResource(R.mipmap.icon_bonded_label);
            }
        } else if (getGoodsItem(position).getGoodInfo().getSourceType() == 2) {
            viewHolder.bondedLabel.setVisibility(View.VISIBLE);
            if (AppPrefs.getInstance().isThemeSupported()){
                viewHolder.bondedLabel.setBackgroundResource(R.mipmap.icon_overseas_label_night);
            }else{
                viewHolder.bondedLabel.setBackgroundResource(R.mipmap.icon_overseas_label);
            }
        } else {
            viewHolder.bondedLabel.setVisibility(View.GONE);
        }

        // A new listener is created on each bind so it captures this row's position.
        viewHolder.nameLayout.setOnClickListener(new ActGoodsClickListener(this, viewHolder, position));

        // activityText is always hidden, even though the status block above sets its color.
        viewHolder.activityText.setVisibility(View.GONE);
    }

    @Override
    public boolean hasFooter() {
        // The footer is always present, whatever the list size.
        return true;
    }

    @Override
    public int getBasicItemCount() {
        // The basic item count excludes the header and footer.
        return goodsList.size();
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_act_header, parent, false);
        return new GoodsHeaderViewHolder(view);
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.bindHeaderViewHolder(holder, position);

        GoodsHeaderViewHolder headerViewHolder = (GoodsHeaderViewHolder) holder;
        // Without a sample list, the header texts are left as they are.
        if (sampleList != null){
            headerViewHolder.icon.setText(sampleList.getActIcon());
            headerViewHolder.slogan.setText(sampleList.getActSlogon());
        }

    }

    private ActListBean getGoodsItem(int position) {
        // Throws ClassCastException if the entry is not an ActListBean.
        return (ActListBean) goodsList.get(position);
    }

    /**
     * Returns a prefix such as "8.5折/" for items in a discount category that have a positive
     * market price, and "" in every other case, including on any exception.
     */
    private String getDiscountText(int position){

        String discountStr = "";

        try {

            boolean isDiscountCategory = false;
            // A null template or category id throws here; the exception is caught below and gives
            // an empty prefix.
            String keyId = getGoodsItem(position).getGoodInfo().getTemplate().getCategoryId();

            if (StringUtils.isNullOrBlank(AppPrefs.getInstance().getDiscountCategory())) {
                discountStr = "";
            }
            else {
                // The preference holds category ids joined by commas; a match on any one of them
                // marks the item, and duplicates change nothing.
                String[] str = AppPrefs.getInstance().getDiscountCategory().split(",");

                for (String s : str) {
                    if (keyId.equals(s)) {
                        isDiscountCategory = true;
                    }
                }

                // Requiring a positive market price keeps the division below away from zero and
                // negative divisors.
                if (isDiscountCategory && MoneyFormat.parseDoubleSafe(getGoodsItem(position).getGoodInfo().getMarketPrice()) > 0.0) {
                    // The discount is in tenths: supu price × 10 / market price. For example, 85 ×
                    // 10 / 100 = 8.5, which is passed to formatOneDecimal before "折/" is appended.
                    double dis = (Double.parseDouble(getGoodsItem(position).getGoodInfo().getSupuPrice()) * 10) / MoneyFormat.parseDoubleSafe(getGoodsItem(position).getGoodInfo().getMarketPrice());
                    discountStr = MoneyFormat.formatOneDecimal(dis) + "折" + "/";
                }
                else {
                    discountStr = "";
                }
            }
        }
        catch (Exception e) {
            discountStr = "";
        }

        return discountStr;
    }

    /**
     * Holds the header's icon, slogan and container views, looked up once when the header is
     * inflated.
     */
    private class GoodsHeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView icon;
        public TextView slogan;
        public RelativeLayout container;

        public GoodsHeaderViewHolder(View view) {
            super(view);
            icon = (TextView) view.findViewById(R.id.item_atc_icon);
            slogan = (TextView) view.findViewById(R.id.item_act_slogan);
            container = (RelativeLayout) view.findViewById(R.id.rl_act);
        }
    }
}

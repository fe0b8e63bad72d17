/*
 * Binds each goods item of one cart suit to a row view: image, title, pack and quantity labels,
 * prices, tax line, promotion line, edit controls and stock styling. getView reads every item
 * through getGoods, so the suit and its goods list must be non-null whenever rows are drawn. Row
 * clicks go to small listener classes that hold this adapter and read its package-level fields:
 * the fragment and the two positions for dialogs and deletion, parentAdapter and postTaxEnabled
 * for the tax toggle, and quantityListener for quantity steps. The tax toggle writes to the goods
 * bean and refreshes the parent adapter, while the quantity buttons only change the row's text
 * views and report the new number of sets.
 */
package cc.android.supu.adapter;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.CartGoodsBean;
import cc.android.supu.bean.CartSuitBean;
import cc.android.supu.fragment.BaseFragment;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Rows are recycled through convertView, so most bound properties are set in both branches of
 * their condition; setting only the visible case would leave a reused row showing the previous
 * item's state.
 */
public class CartSuitGoodsAdapter extends android.widget.BaseAdapter {

    /**
     * The activity and delete listeners cast this to FragmentCart, so any other fragment type
     * makes those clicks throw ClassCastException.
     */
    BaseFragment fragment;
    /**
     * Passed together with suitPosition to the fragment's deleteSuit to identify which suit to
     * remove.
     */
    int groupPosition;
    /**
     * When true, rows with mandated pack type 2 swap their content panel for the edit panel.
     */
    private boolean editMode;
    CartSuitBean suit;
    /**
     * Divisor that turns an item's total count into a per-suit count; getView treats zero as one.
     */
    private int packSize;

    /**
     * Redrawn after a tax toggle so the new expansion state shows; may be null, in which case
     * nothing is refreshed.
     */
    CartSuitAdapter parentAdapter;
    int suitPosition;
    /**
     * Gates both the postal tax amount display and whether the tax-tip toggle does anything.
     */
    boolean postTaxEnabled;
    /**
     * Told the new number of sets after each add or reduce click; when null, clicks only update
     * the text views.
     */
    OnQuantityChangeListener quantityListener;

    public CartSuitGoodsAdapter(BaseFragment fragment,
                            CartSuitBean suit, int packSize, boolean mEditMode,
                            CartSuitAdapter cartSuitAdapter, boolean postTaxEnabled, int groupPosition, int suitPosition) {
        this.suit = suit;
        this.packSize = packSize;
        this.editMode = mEditMode;
        this.fragment = fragment;
        this.parentAdapter = cartSuitAdapter;
        this.postTaxEnabled = postTaxEnabled;
        this.groupPosition = groupPosition;
        this.suitPosition = suitPosition;
    }

    @Override
    public int getCount() {
        // A null suit or null goods list yields zero rows, so getView and getGoods are not asked
        // for any item.
        return this.suit == null || this.suit.getSuitGoods() == null ? 0 : this.suit.getSuitGoods()
                .size();
    }

    @Override
    public Object getItem(int position) {
        return getGoods(position);
    }

    /**
     * No bounds or null checks; callers must pass a position below getCount.
     */
    public CartGoodsBean getGoods(int position) {
        return this.suit.getSuitGoods().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_suit_cart_goods, null);
        }

        final SimpleDraweeView itemImg = (SimpleDraweeView) ViewHolders
                .findCachedView(view, R.id.item_goods_img);
        // The image URI is only set when the image-quality preference is anything other than 3.
        if (3 != AppPrefs.getInstance().getImgQuality()) {
            itemImg.setImageURI(ImageUtil.getSmallImageUri(getGoods(position).getImageSD()));
        }

        // The theme preference chooses between two multiply colour filters for the image.
        if(AppPrefs.getInstance().isThemeSupported()){
            itemImg.setColorFilter(-7829368,PorterDuff.Mode.MULTIPLY);
        }else{
            itemImg.setColorFilter(-0x000001,PorterDuff.Mode.MULTIPLY);
        }


        final TextView titleTV = (TextView) ViewHolders.findCachedView(view,
                R.id.tv_goods_title);
        titleTV.setText(getGoods(position).getGoodsName());

        final TextView packSizeTV = (TextView) ViewHolders.findCachedView(view,
                R.id.tv_goods_num);
        final TextView suitCountTV = (TextView) ViewHolders.findCachedView(view,
                R.id.tv_suit_num);

        // Count of this item in one suit: count 6 with packSize 3 gives 2, and integer division
        // drops remainders, so count 7 also gives 2.
        int perSuitCount = getGoods(position).getCount() / (packSize==0?1:packSize);
        // Pack type 2 shows the total quantity plus an "N-piece pack, price per piece" tag; types
        // 1 and 3 hide the tag and show only the per-suit count, as pieces per set or plain
        // pieces.
        if(getGoods(position).getMandatedPackType()==2){
            packSizeTV.setText("数量：" + getGoods(position).getCount());
            suitCountTV.setText(perSuitCount + "件装  " + "" + getGoods(position).getOrderPrice() + "元/件");
            suitCountTV.setVisibility(View.VISIBLE);
        }else if(getGoods(position).getMandatedPackType()==1){
            suitCountTV.setVisibility(View.GONE);
            packSizeTV.setText(perSuitCount + "件/套");
        }else if(getGoods(position).getMandatedPackType()==3){
            suitCountTV.setVisibility(View.GONE);
            packSizeTV.setText(perSuitCount + "件");
        }


        final TextView priceShopTV = (TextView) ViewHolders.findCachedView(view,
                R.id.tv_price_shop);
        // For pack type 2 the shop price is the per-piece order price times the per-suit count,
        // e.g. "12.50" with 2 per suit gives 25.0 before formatting; other types format the order
        // price string as it is.
        if(getGoods(position).getMandatedPackType()==2){
            priceShopTV.setText(MoneyFormat.formatPriceFromDouble(MoneyFormat.parseDoubleSafe(getGoods(position).getOrderPrice())*perSuitCount));
        }else{
            priceShopTV.setText(MoneyFormat.formatPrice(getGoods(position).getOrderPrice()));
        }

        final TextView priceMarketTV = (TextView) ViewHolders.findCachedView(view,
                R.id.tv_price_market);
        // Same rule as the shop price: pack type 2 multiplies the per-piece original price by the
        // per-suit count.
        if(getGoods(position).getMandatedPackType()==2){
            priceMarketTV.setText(MoneyFormat.formatPriceFromDouble(MoneyFormat.parseDoubleSafe(getGoods(position).getOriginalPrice())*perSuitCount));
        }else{
            priceMarketTV.setText(MoneyFormat.formatPrice(getGoods(position).getOriginalPrice()));
        }

        // setFlags replaces all paint flags, so only strike-through and anti-alias remain on this
        // text.
        priceMarketTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        final LinearLayout activityLL = (LinearLayout) ViewHolders
                .findCachedView(view, R.id.ll_activity);
        final TextView activityTV = (TextView) ViewHolders
                .findCachedView(view, R.id.tv_activity);

        final RelativeLayout editRL = (RelativeLayout) ViewHolders
                .findCachedView(view, R.id.rl_edit);
        final LinearLayout contentLL = (LinearLayout) ViewHolders
                .findCachedView(view, R.id.view_content);

        // Edit controls exist only for pack type 2; rows of other types keep their normal content
        // even in edit mode.
        if (editMode&&getGoods(position).getMandatedPackType()==2) {
            contentLL.setVisibility(View.GONE);
            editRL.setVisibility(View.VISIBLE);
        } else {
            contentLL.setVisibility(View.VISIBLE);
            editRL.setVisibility(View.GONE);
        }

        //税率
        final LinearLayout shuilvLL = (LinearLayout) ViewHolders
                .findCachedView(view, R.id.ll_shuilv);
        final TextView shuilvTV = (TextView) ViewHolders
                .findCachedView(view, R.id.tv_shuilv);
        final ImageView shuilvImg = (ImageView) ViewHolders
                .findCachedView(view, R.id.img_shuilv);

        // The tax line appears only when the category tax is positive and the source type is
        // nonzero. With a positive tax amount and post tax enabled it shows that amount and the
        // toggle icon; otherwise it shows the rate to one decimal, e.g. 0.119 gives
        // round(119.0)/10.0 = 11.9, shown as "税率11.9%".
        if (getGoods(position).getCategoryTax() > 0&& getGoods(position).getSourceType() != 0) {
            shuilvLL.setVisibility(View.VISIBLE);
            if (getGoods(position).getCategoryAmount() > 0 && postTaxEnabled) {
                shuilvImg.setVisibility(View.VISIBLE);
                shuilvTV.setText("行邮税 " + MoneyFormat.formatPriceFromDouble(getGoods(position).getCategoryAmount()));
            } else {
                shuilvImg.setVisibility(View.GONE);
                shuilvTV.setText("税率" + Math.round(getGoods(position).getCategoryTax() * 1000) / 10.0 + "%");
            }
        } else {
            shuilvLL.setVisibility(View.GONE);
        }
        //税率详情
        final LinearLayout shuilvTSLL = (LinearLayout) ViewHolders
                .findCachedView(view, R.id.ll_sl_ts);
        final TextView shuilvTSTV = (TextView) ViewHolders
                .findCachedView(view, R.id.tv_tax_ts);
        shuilvTSTV.setText(getGoods(position).getCategoryTips());

        // isTaxShow decides both the expanded or collapsed icon and whether the tip row is
        // visible; the icon is set even when it is hidden.
        if (getGoods(position).isTaxShow()) {
            if (AppPrefs.getInstance().isThemeSupported()) {
                shuilvImg.setImageResource(R.mipmap.img_tax_show_night);
            } else {
                shuilvImg.setImageResource(R.mipmap.img_tax_show);
            }
            shuilvTSLL.setVisibility(View.VISIBLE);
        } else {
            if (AppPrefs.getInstance().isThemeSupported()) {
                shuilvImg.setImageResource(R.mipmap.img_tax_hide_night);
            } else {
                shuilvImg.setImageResource(R.mipmap.img_tax_hide);
            }
            shuilvTSLL.setVisibility(View.GONE);
        }
        // A new listener per bind captures this row's position, so a recycled view does not keep
        // the position of an earlier item.
        shuilvLL.setOnClickListener(new TaxToggleClickListener(this, position));

        // Stays empty unless some activity is selected, which drives the "choose promotion" prompt
        // below.
        String activityContent = "";
        // 判断是否有活动
        if (getGoods(position).getActivityList() != null
                && getGoods(position).getActivityList().size() > 0) {
            activityLL.setVisibility(View.VISIBLE);
            // Null entries are skipped, and if several activities are selected the last one in
            // list order wins.
            for (int i = 0; i < getGoods(position).getActivityList().size(); i++) {
                if (getGoods(position).getActivityList().get(i) != null
                        && getGoods(position).getActivityList().get(i)
                        .isSelected()) {
                    activityContent = getGoods(position).getActivityList().get(i)
                            .getActTopic();
                }
            }
        } else {
            activityLL.setVisibility(View.GONE);
        }

        final TextView activity = (TextView) ViewHolders
                .findCachedView(view, R.id.tv_goods_activity);
        // 判断活动状态
        if (StringUtils.isNullOrBlank(activityContent)) {
            activity.setVisibility(View.GONE);
            activityTV.setText("选择优惠活动");
            activityTV.setTextColor(fragment.getResources().getColor(
                    R.color.textColor_light));
        } else {
            activity.setVisibility(View.VISIBLE);
            activity.setText(activityContent);
            activityTV.setText(activityContent);
            activityTV.setTextColor(fragment.getResources().getColor(
                    R.color.textColor_light));
        }

        activityLL.setOnClickListener(new ActivityClickListener(this, position));


        final TextView tv_priceEdit = (TextView) ViewHolders.findCachedView(
                view, R.id.tv_edit_price);
        // The edit panel shows the unscaled order price, unlike the pack type 2 content price,
        // which is multiplied by the per-suit count.
        tv_priceEdit.setText(MoneyFormat.formatPrice(getGoods(position).getOrderPrice()));

        final TextView tv_numEdit = (TextView) ViewHolders.findCachedView(view,
                R.id.tv_edit_num);
        tv_numEdit
                .setText("x" + getGoods(position).getCount());

        final TextView buttonDelete = (TextView) ViewHolders.findCachedView(
                view, R.id.btn_delete);
        final TextView buttonAdd = (TextView) ViewHolders.findCachedView(view,
                R.id.btn_add);
        final TextView buttonReduce = (TextView) ViewHolders.findCachedView(
                view, R.id.btn_reduce);
        final TextView tv_num = (TextView) ViewHolders.findCachedView(view,
                R.id.tv_num);
        // The add and reduce listeners parse this text back as the current count, so it must stay
        // a plain integer.
        tv_num.setText(getGoods(position).getCount() + "");
        // Delete removes the whole suit, not just this item, since only the group and suit
        // positions reach the fragment.
        buttonDelete.setOnClickListener(new CartSuitGoodsDeleteClickListener(this));
        // The quantity step passed here is perSuitCount, not packSize, so one click adds or
        // removes one set's worth of this item.
        buttonReduce.setOnClickListener(new CartSuitGoodsReduceClickListener(this,tv_num, perSuitCount, tv_numEdit));
        buttonAdd.setOnClickListener(new CartSuitGoodsAddClickListener(this,tv_num, perSuitCount, tv_numEdit));

        final TextView tv_no_stock = (TextView) ViewHolders.findCachedView(view, R.id.tv_no_stock);
        final LinearLayout img_layout = (LinearLayout) ViewHolders.findCachedView(view, R.id.ll_image);
        final RelativeLayout fl_main = (RelativeLayout) ViewHolders.findCachedView(view, R.id.view_main);

        // A suit not on sale grays every text, and pack types 2 and 3 get an off-shelf tag; each
        // styling branch here picks night or day resources from the theme preference.
        if (suit.getIsOnSale() == 0) {
            if(getGoods(position).getMandatedPackType()==2 || getGoods(position).getMandatedPackType()==3){
                tv_no_stock.setVisibility(View.VISIBLE);
                tv_no_stock.setText("下架");
            }else{
                tv_no_stock.setVisibility(View.GONE);
            }

            if (AppPrefs.getInstance().isThemeSupported()) {
                suitCountTV.setBackgroundResource(R.drawable.bg_cart_suit_tag_night);
                suitCountTV.setTextColor(parent.getContext().getResources().getColor(R.color.color_cart_suit_tag_night));
                fl_main.setBackgroundResource(R.drawable.item_bg_night);
                img_layout.setBackgroundResource(R.drawable.image_border_night);
                titleTV.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray_night));
                packSizeTV.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray_night));
                priceMarketTV.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray_night));
                priceShopTV.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray_night));
                shuilvTV.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray_night));
                activity.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray_night));

            } else {
                suitCountTV.setBackgroundResource(R.drawable.bg_cart_suit_tag);
                suitCountTV.setTextColor(parent.getContext().getResources().getColor(R.color.color_cart_suit_tag));
                fl_main.setBackgroundResource(R.drawable.item_bg);
                img_layout.setBackgroundResource(R.drawable.image_border);
                titleTV.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray));
                packSizeTV.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray));
                priceMarketTV.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray));
                priceShopTV.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray));
                shuilvTV.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray));
                activity.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray));

            }


        } else {
            // For a suit on sale, a false isNoStock() grays the row and tags pack types 2 and 3 as
            // out of stock.
            if (!getGoods(position).isNoStock()) {
                if(getGoods(position).getMandatedPackType()==2 || getGoods(position).getMandatedPackType()==3){
                    tv_no_stock.setVisibility(View.VISIBLE);
                    tv_no_stock.setText("缺货");
                }else{
                    tv_no_stock.setVisibility(View.GONE);
                }

                if (AppPrefs.getInstance().isThemeSupported()) {
                    suitCountTV.setBackgroundResource(R.drawable.bg_cart_suit_tag_night);
                    suitCountTV.setTextColor(parent.getContext().getResources().getColor(R.color.color_cart_suit_tag_night));
                    fl_main.setBackgroundResource(R.drawable.item_bg_night);
                    img_layout.setBackgroundResource(R.drawable.image_border_night);
                    titleTV.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray_night));
                    packSizeTV.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray_night));
                    priceMarketTV.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray_night));
                    priceShopTV.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray_night));
                    tv_no_stock.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray_night));
                    shuilvTV.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray_night));
                    activity.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray_night));
                } else {
                    suitCountTV.setBackgroundResource(R.drawable.bg_cart_suit_tag);
                    suitCountTV.setTextColor(parent.getContext().getResources().getColor(R.color.color_cart_suit_tag));
                    fl_main.setBackgroundResource(R.drawable.item_bg);
                    img_layout.setBackgroundResource(R.drawable.image_border);
                    titleTV.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray));
                    packSizeTV.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray));
                    priceMarketTV.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray));
                    priceShopTV.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray));
                    tv_no_stock.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray));
                    shuilvTV.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray));
                    activity.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray));
                }

            } else {
                // When isNoStock() is true the tag is hidden and the row gets the default title
                // colour and a red shop price.
                tv_no_stock.setVisibility(View.GONE);

                if (AppPrefs.getInstance().isThemeSupported()) {
                    suitCountTV.setBackgroundResource(R.drawable.bg_cart_suit_tag_night);
                    suitCountTV.setTextColor(parent.getContext().getResources().getColor(R.color.color_cart_suit_tag_night));
                    fl_main.setBackgroundResource(R.drawable.item_bg_night);
                    img_layout.setBackgroundResource(R.drawable.image_border_night);
                    titleTV.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_default_night));
                    packSizeTV.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray_night));
                    priceMarketTV.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray_night));
                    shuilvTV.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray_night));
                    activity.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray_night));
                    priceShopTV.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_red_night));
                } else {
                    suitCountTV.setBackgroundResource(R.drawable.bg_cart_suit_tag);
                    suitCountTV.setTextColor(parent.getContext().getResources().getColor(R.color.color_cart_suit_tag));
                    fl_main.setBackgroundResource(R.drawable.item_bg);
                    img_layout.setBackgroundResource(R.drawable.image_border);
                    titleTV.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_default));
                    packSizeTV.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray));
                    priceMarketTV.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray));
                    shuilvTV.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray));
                    activity.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray));
                    priceShopTV.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_red));
                }
            }
        }
        return view;
    }


    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnQuantityChangeListener(OnQuantityChangeListener listener) {
        this.quantityListener = listener;
    }

    /**
     * Receives the number of sets, that is, the displayed count divided by the per-suit step.
     */
    public interface OnQuantityChangeListener {
        public void onQuantityChanged(int quantity);
    }
}

/*
 * Builds the list rows for the goods of one cart group, held in a CartListBean at index
 * parentIndex of the cart fragment. getView fills a recycled row from the goods bean at each
 * position, applies the day or night theme, then greys out goods by state, and binds fresh
 * listener objects that capture the position. Selection, deletion and activity choice are passed
 * on to FragmentCart by those listeners. The quantity buttons write the count straight into the
 * bean, and the tax toggle flips a per-row flag in selectedStates and redraws the list. editMode
 * switches each row between its content and edit panes.
 */
package cc.android.supu.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.CartGoodsBean;
import cc.android.supu.bean.CartListBean;
import cc.android.supu.fragment.BaseFragment;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CartGoodsAdapter extends android.widget.BaseAdapter {
    /**
     * Created once in the constructor from the fragment's activity and reused for every newly
     * inflated row.
     */
    private LayoutInflater inflater;
    /**
     * Same list object as cartList.getGoodsList() at construction time; the count buttons write
     * quantities into it, while getCount and getGoods read through cartList again.
     */
    List<CartGoodsBean> goodsList;
    /**
     * Gives the activity for inflating and launching screens, resources and theme colors; the
     * listeners cast it to FragmentCart, so any other BaseFragment makes those clicks throw
     * ClassCastException.
     */
    BaseFragment fragment;
    CartListBean cartList;
    /**
     * Index of this group within the cart, passed back to the fragment together with the row
     * position so it can locate the goods.
     */
    int parentIndex;
    /**
     * When true, rows show the edit pane with quantity buttons, and row taps do not open the
     * details screen.
     */
    boolean editMode;
    /**
     * One flag per goods, all false at start, telling whether a row's tax tips panel is expanded;
     * it is sized once in the constructor from the goods list then present.
     */
    List<Boolean> selectedStates;

    @Override
    public Object getItem(int position) {
        return getGoods(position);
    }

    /**
     * A null goods list is allowed: selectedStates stays empty and getCount reports 0, so getView
     * is never asked for a row.
     */
    public CartGoodsAdapter(CartListBean list, int parentIndex, BaseFragment fragment, boolean editMode) {
        cartList = list;
        goodsList = cartList.getGoodsList();
        selectedStates = new ArrayList<Boolean>();
        if(goodsList != null) {
            for (int i = 0; i < goodsList.size(); i++) {
                selectedStates.add(false);
            }
        }
        this.fragment = fragment;
        this.parentIndex = parentIndex;
        inflater = LayoutInflater.from(fragment.getActivity());
        this.editMode = editMode;
    }



    @Override
    public int getCount() {
        // A null goods list counts as empty, so the list shows no rows.
        return (cartList.getGoodsList()!=null)?cartList.getGoodsList().size():0;
    }



    /**
     * Reads through cartList on each call, so a position past the list's end throws
     * IndexOutOfBoundsException.
     */
    public CartGoodsBean getGoods(int position) {
        return cartList.getGoodsList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is given; everything below is set
        // explicitly because a recycled row still carries the previous goods' text, colors and
        // visibility.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_cart_goods, parent,false);
        }
        LinearLayout llActivity = (LinearLayout) ViewHolders.findCachedView(convertView, R.id.ll_activity);
        TextView activityText = (TextView) ViewHolders.findCachedView(convertView, R.id.tv_activity);
        final RelativeLayout rlCheckBox = (RelativeLayout) ViewHolders.findCachedView(convertView, R.id.rl_check);
        final RelativeLayout rlEdit = (RelativeLayout) ViewHolders.findCachedView(convertView, R.id.rl_edit);
        final LinearLayout llContent = (LinearLayout) ViewHolders.findCachedView(convertView, R.id.view_content);
        final LinearLayout viewMain = (LinearLayout) ViewHolders.findCachedView(convertView, R.id.view_main);
        LinearLayout llTop = (LinearLayout) ViewHolders.findCachedView(convertView, R.id.ll_top);
        // The top strip is hidden on the first row only, so it appears between rows but not above
        // the first one.
        if(position == 0) {
            llTop.setVisibility(View.GONE);
        } else {
            llTop.setVisibility(View.VISIBLE);
        }
        final CheckBox cb = (CheckBox) ViewHolders.findCachedView(convertView, R.id.cb_goods);
        final SimpleDraweeView ivImg = (SimpleDraweeView) ViewHolders.findCachedView(convertView, R.id.item_goods_img);
        // The goods image is loaded only when the image-quality preference is not 3; otherwise
        // setImageURI is not called for this row.
        if(3 != AppPrefs.getInstance().getImgQuality()) {
            ivImg.setImageURI(ImageUtil.getSmallImageUri(getGoods(position).getImageSD()));
        }
        TextView btnDelete = (TextView) ViewHolders.findCachedView(convertView, R.id.btn_delete);

        TextView btnAdd = (TextView) ViewHolders.findCachedView(convertView, R.id.btn_add);
        TextView btnReduce = (TextView) ViewHolders.findCachedView(convertView, R.id.btn_reduce);
        TextView tvNum = (TextView) ViewHolders.findCachedView(convertView, R.id.tv_num);
        // AddClickListener and ReduceClickListener later parse this text back as an integer, so it
        // must stay a plain number.
        tvNum.setText(getGoods(position).getCount() + "");
        TextView tvTitle = (TextView) ViewHolders.findCachedView(convertView, R.id.tv_goods_title);
        TextView tvNumber = (TextView) ViewHolders.findCachedView(convertView, R.id.tv_goods_number);

        TextView tvPriceShop = (TextView) ViewHolders.findCachedView(convertView, R.id.item_price_shop);
        TextView tvPriceMarket = (TextView) ViewHolders.findCachedView(convertView, R.id.item_price_market);

        LinearLayout llShuilv = (LinearLayout) ViewHolders.findCachedView(convertView, R.id.ll_shuilv);
        TextView tvShuilv = (TextView) ViewHolders.findCachedView(convertView, R.id.tv_shuilv);
        ImageView imgShuilv = (ImageView) ViewHolders.findCachedView(convertView, R.id.img_shuilv);
        // The tax row appears only for goods with a positive category tax and a non-zero source
        // type.
        if(getGoods(position).getCategoryTax() > 0 && getGoods(position).getSourceType() != 0) {
            llShuilv.setVisibility(View.VISIBLE);
            // With a positive tax amount for the goods and a positive clearance amount for the
            // cart, the amount and the toggle icon are shown; TaxToggleListener checks these same
            // two conditions before it expands the tips.
            if(getGoods(position).getCategoryAmount() > 0 && MoneyFormat.parseDoubleSafe(cartList.getClearanceAmount()) > 0) {
                imgShuilv.setVisibility(View.VISIBLE);
                tvShuilv.setText("行邮税 " + MoneyFormat.formatPriceFromDouble(getGoods(position).getCategoryAmount()));
            } else {
                // For example, a category tax of 0.119 gives Math.round(119.0) / 10.0 = 11.9.
                imgShuilv.setVisibility(View.GONE);
                // The tax rate is shown as a percentage to one decimal, with a percent sign.
                tvShuilv.setText("税率" + (Math.round(getGoods(position).getCategoryTax()*1000) / 10.0) + "%");
            }
        } else {
            llShuilv.setVisibility(View.GONE);
        }
        final LinearLayout llShuilvTs = (LinearLayout) ViewHolders.findCachedView(convertView, R.id.ll_sl_ts);
        final TextView tvShuilvTs = (TextView) ViewHolders.findCachedView(convertView, R.id.tv_tax_ts);
        // The tips text is set on every row, even while its panel is hidden.
        tvShuilvTs.setText(getGoods(position).getCategoryTips());
        // The row's selectedStates flag decides whether the tips panel is expanded and which icon,
        // shown or hidden, is used in the current theme.
        if(selectedStates.get(position)) {
            if(AppPrefs.getInstance().isThemeSupported()) {
                imgShuilv.setImageResource(R.mipmap.img_tax_show_night);
            } else {
                imgShuilv.setImageResource(R.mipmap.img_tax_show);
            }
            llShuilvTs.setVisibility(View.VISIBLE);
        } else {
            if(AppPrefs.getInstance().isThemeSupported()) {
                imgShuilv.setImageResource(R.mipmap.img_tax_hide_night);
            } else {
                imgShuilv.setImageResource(R.mipmap.img_tax_hide);
            }
            llShuilvTs.setVisibility(View.GONE);
        }
        // Listeners are created anew on every bind because each one captures its row position; a
        // recycled row's old listener would act on the wrong goods.
        llShuilv.setOnClickListener(new TaxToggleListener(this, position));



        TextView tvPriceEdit = (TextView) ViewHolders.findCachedView(convertView, R.id.tv_edit_price);
        // The edit pane mirrors price and count; the count buttons later update only tvNum and
        // this 'x' label, not tvNumber, until the next bind.
        tvPriceEdit.setText(MoneyFormat.formatPrice(getGoods(position).getOrderPrice()));
        TextView tvNumEdit = (TextView) ViewHolders.findCachedView(convertView, R.id.tv_edit_num);
        tvNumEdit.setText("x"+getGoods(position).getCount());

        // The box reflects the bean's selected flag; taps are handled on rlCheckBox, which reports
        // the wanted state to the fragment.
        cb.setChecked(getGoods(position).isSelected());

        tvTitle.setText(getGoods(position).getGoodsName());
        tvNumber.setText("数量："+getGoods(position).getCount());

        tvPriceShop.setText(MoneyFormat.formatPrice(getGoods(position).getOrderPrice()));

        tvPriceMarket.setText(MoneyFormat.formatPrice(getGoods(position).getOriginalPrice()));

        // setFlags replaces all paint flags, so anti-aliasing is passed again along with the
        // strike-through.
        tvPriceMarket.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        rlCheckBox.setOnClickListener(new CheckBoxClickListener(this, position, cb));
        btnDelete.setOnClickListener(new DeleteClickListener(this, position));


        btnReduce.setOnClickListener(new ReduceClickListener(this, position, tvNum, tvNumEdit));

        btnAdd.setOnClickListener(new AddClickListener(this, position, tvNum, tvNumEdit));

        // Exactly one of the two panes is visible, so a recycled row never shows both.
        if (editMode) {
            llContent.setVisibility(View.GONE);
            rlEdit.setVisibility(View.VISIBLE);
        } else {
            llContent.setVisibility(View.VISIBLE);
            rlEdit.setVisibility(View.GONE);
        }

        // Row taps open the details screen, but the listener ignores them in edit mode.
        viewMain.setOnClickListener(new GoodDetailsClickListener(this, position));


        // Stays empty when no activity is selected, which switches the label below to the prompt
        // text.
        String selectedName = "";
        // Scans every activity and keeps the topic of the last one that is non-null and selected;
        // with A selected, B not, and C selected, the result is C's topic.
        if(getGoods(position).getActivityList() != null && getGoods(position).getActivityList().size()>0) {
            llActivity.setVisibility(View.VISIBLE);
            for(int i=0;i<getGoods(position).getActivityList().size();i++) {
                selectedName = ((getGoods(position).getActivityList().get(i) != null)
                        && getGoods(position).getActivityList().get(i).isSelected()) ?
                        getGoods(position).getActivityList().get(i).getActTopic() : selectedName;
            }
        } else {
            llActivity.setVisibility(View.GONE);
        }
        TextView tvActivityName = (TextView) ViewHolders.findCachedView(convertView, R.id.tv_goods_activity);
        // isNullOrBlank also catches a blank topic, which then falls back to the prompt and hides
        // the name label.
        if (StringUtils.isNullOrBlank(selectedName)) {
            tvActivityName.setVisibility(View.GONE);
            activityText.setText("选择优惠活动");
            activityText.setTextColor(fragment.getResources().getColor(R.color.textColor_light));
        } else {
            tvActivityName.setVisibility(View.VISIBLE);
            tvActivityName.setText(selectedName);
            activityText.setText(selectedName);
            activityText.setText(selectedName);
            activityText.setTextColor(fragment.getResources().getColor(R.color.textColor_light));
        }
        llActivity.setOnClickListener(new ActivityLayoutClickListener(this, position));

        LinearLayout llImage = (LinearLayout) ViewHolders.findCachedView(convertView, R.id.ll_image);
        TextView tvState = (TextView) ViewHolders.findCachedView(convertView, R.id.item_goods_state);
        // Night resources are used when the theme preference is on, day ones otherwise. Each
        // styled view is set in both branches, so a recycled row never keeps the other theme's
        // look.
        if(AppPrefs.getInstance().isThemeSupported()) {
            cb.setButtonDrawable(R.drawable.checkbox_bg_night);
            viewMain.setBackgroundResource(R.drawable.item_bg_night);
            llTop.setBackgroundColor(getColor7(R.color.linear_gary_night));
            llImage.setBackgroundResource(R.drawable.image_border_night);
            // The gray multiply filter darkens the image at night; the day branch clears it with
            // null.
            ivImg.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            tvTitle.setTextColor(getColor7(R.color.textColor_default_night));
            tvNumber.setTextColor(getColor7(R.color.textColor_gray_night));
            tvPriceShop.setTextColor(getColor7(R.color.textColor_red_night));
            tvPriceMarket.setTextColor(getColor7(R.color.textColor_gray_night));
            rlEdit.setBackgroundColor(getColor7(R.color.allBackground_white_night));
            btnReduce.setBackgroundResource(R.drawable.button_reduce_bg_night);
            btnAdd.setBackgroundResource(R.drawable.button_add_bg_night);
            tvNum.setBackgroundResource(R.mipmap.bg_cart_number_night);
            tvNum.setTextColor(getColor7(R.color.textColor_gray_night));
            llActivity.setBackgroundResource(R.drawable.bg_edit_text_night);
            tvState.setTextColor(getColor7(R.color.textColor_gray_night));

            tvActivityName.setTextColor(getColor7(R.color.textColor_gray_night));

            tvShuilv.setTextColor(getColor7(R.color.textColor_gray_night));
            tvPriceEdit.setTextColor(getColor7(R.color.textColor_default_night));
            tvNumEdit.setTextColor(getColor7(R.color.textColor_default_night));
            llShuilvTs.setBackgroundColor(getColor7(R.color.allActivityBackground_night));
            tvShuilvTs.setTextColor(getColor7(R.color.textColor_gray_night));
        } else {
            cb.setButtonDrawable(R.drawable.checkbox_bg);
            viewMain.setBackgroundResource(R.drawable.item_bg);
            llTop.setBackgroundColor(getColor7(R.color.linear_gary));
            llImage.setBackgroundResource(R.drawable.image_border);
            ivImg.setColorFilter(null);
            tvTitle.setTextColor(getColor7(R.color.textColor_default));
            tvNumber.setTextColor(getColor7(R.color.textColor_gray));
            tvPriceShop.setTextColor(getColor7(R.color.textColor_red));
            tvPriceMarket.setTextColor(getColor7(R.color.textColor_gray));
            rlEdit.setBackgroundColor(getColor7(R.color.allBackground_white_normal));
            btnReduce.setBackgroundResource(R.drawable.button_reduce_bg);
            btnAdd.setBackgroundResource(R.drawable.button_add_bg);
            tvNum.setBackgroundResource(R.mipmap.bg_cart_number);
            tvNum.setTextColor(getColor7(R.color.textColor_gray));
            llActivity.setBackgroundResource(R.drawable.bg_edit_text);
            tvState.setTextColor(getColor7(R.color.textColor_gray));

            tvShuilv.setTextColor(getColor7(R.color.textColor_gray));
            tvActivityName.setTextColor(getColor7(R.color.textColor_gray));
            tvPriceEdit.setTextColor(getColor7(R.color.textColor_default));
            tvNumEdit.setTextColor(getColor7(R.color.textColor_default));
            llShuilvTs.setBackgroundColor(getColor7(R.color.allActivityBackground_normal));
            tvShuilvTs.setTextColor(getColor7(R.color.textColor_gray));
        }
        // This must run after the theme block, because it overrides the title, count and price
        // colors with gray that the theme block would otherwise reset. Goods not on sale take this
        // first branch.
        if (!getGoods(position).isOnSale()) {
            tvState.setVisibility(View.VISIBLE);
            tvState.setText("下架");
            if(AppPrefs.getInstance().isThemeSupported()) {
                tvTitle.setTextColor(getColor7(R.color.textColor_gray_night));
                tvNumber.setTextColor(getColor7(R.color.textColor_gray_night));
                tvPriceShop.setTextColor(getColor7(R.color.textColor_gray_night));
                tvPriceMarket.setTextColor(getColor7(R.color.textColor_gray_night));
            } else {
                tvTitle.setTextColor(getColor7(R.color.textColor_gray));
                tvNumber.setTextColor(getColor7(R.color.textColor_gray));
                tvPriceShop.setTextColor(getColor7(R.color.textColor_gray));
                tvPriceMarket.setTextColor(getColor7(R.color.textColor_gray));
            }
        } else if(!getGoods(position).isNoStock()) {
            tvState.setVisibility(View.VISIBLE);
            tvState.setText("缺货");
            if(AppPrefs.getInstance().isThemeSupported()) {
                tvTitle.setTextColor(getColor7(R.color.textColor_gray_night));
                tvNumber.setTextColor(getColor7(R.color.textColor_gray_night));
                tvPriceShop.setTextColor(getColor7(R.color.textColor_gray_night));
                tvPriceMarket.setTextColor(getColor7(R.color.textColor_gray_night));
            } else {
                tvTitle.setTextColor(getColor7(R.color.textColor_gray));
                tvNumber.setTextColor(getColor7(R.color.textColor_gray));
                tvPriceShop.setTextColor(getColor7(R.color.textColor_gray));
                tvPriceMarket.setTextColor(getColor7(R.color.textColor_gray));
            }
        } else {
            // Hiding the label here keeps a recycled row from showing the previous goods' state.
            tvState.setVisibility(View.GONE);
        }
        return convertView;
    }

    public List<CartGoodsBean> getGoodsList() {
        return goodsList;
    }

    /**
     * Every row color is resolved through the fragment's theme lookup here.
     */
    private int getColor7(int colorId) {
        return fragment.getThemeColor(colorId);
    }

}

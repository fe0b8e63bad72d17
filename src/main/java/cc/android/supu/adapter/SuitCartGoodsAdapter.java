/*
 * Binds the goods of one cart suit as rows showing image, title, quantity text, current and
 * struck-through original price, the selected activity topic and a no-stock label. Quantities are
 * shown per suit when packSize is non-zero. Row colors depend on the suit's on-sale flag and each
 * goods' isNoStock() value, with night-theme variants whenever AppPrefs reports theme support. The
 * row is always put in display mode: the edit fields are filled but their container stays hidden.
 */
package cc.android.supu.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.CartGoodsBean;
import cc.android.supu.bean.CartSuitBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;

public class SuitCartGoodsAdapter extends BaseAdapter {
    /**
     * Source of all rows; a null suit or null goods list gives an empty list, though getView also
     * reads suit for its on-sale flag.
     */
    private CartSuitBean suit;
    /**
     * Divisor that turns each goods count into a per-suit count; 0 means counts are shown as they
     * are.
     */
    private int packSize;

    public SuitCartGoodsAdapter(CartSuitBean suit, int packSize) {
        this.suit = suit;
        this.packSize = packSize;
    }

    @Override
    public int getCount() {
        // These null checks keep the count at 0 before the suit or its goods list exists, so the
        // list asks for no rows in that state.
        if (suit != null && suit.getSuitGoods() != null) {
            return suit.getSuitGoods().size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return getGoodsAt(position);
    }

    /**
     * Expects a non-null suit and goods list and a position below getCount().
     */
    public CartGoodsBean getGoodsAt(int position) {
        return suit.getSuitGoods().get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
            convertView = mInflater.inflate(R.layout.item_suit_cart_goods_compute, null);
        }

        // 图片
        final SimpleDraweeView goodsImg = ViewHolders.findCachedView(convertView, R.id.item_goods_img);
        // Image quality 3 skips setting any URI, so a recycled row then keeps the picture of the
        // row it showed before; other values load the small image from getImageSD().
        if (3 != AppPrefs.getInstance().getImgQuality()) {
            goodsImg.setImageURI(ImageUtil.getSmallImageUri(getGoodsAt(position).getImageSD()));
        }
        if (AppPrefs.getInstance().isThemeSupported()) {
            // Multiplying by gray dims the image in the night theme; multiplying by white leaves
            // it unchanged.
            goodsImg.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            goodsImg.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        }

        // 商品标题
        TextView goodsTitle = ViewHolders.findCachedView(convertView, R.id.tv_goods_title);
        goodsTitle.setText(getGoodsAt(position).getGoodsName());

        // 商品件数
        TextView goodsNum = ViewHolders.findCachedView(convertView, R.id.tv_goods_num);
        TextView tv_suit_num = ViewHolders.findCachedView(convertView, R.id.tv_suit_num);
        // Integer division: a count of 6 with packSize 2 gives 3, and a count of 5 gives 2; with
        // packSize 0 the raw count is used, so no division by zero occurs.
        int suitNum=(packSize == 0) ? getGoodsAt(position).getCount() : (getGoodsAt(position).getCount() / packSize);

        // Pack type 2 shows the raw count plus a tag, e.g. for suitNum 3 the tag reads 3件装
        // followed by the order price and 元/件; type 1 reads 3件/套 and type 3 reads 3件 with the tag
        // hidden. Any other type leaves both views as a recycled row had them.
        if (getGoodsAt(position).getMandatedPackType() == 2) {
            goodsNum.setText("数量：" + getGoodsAt(position).getCount());
            tv_suit_num.setText(suitNum+"件装"+"  "+getGoodsAt(position).getOrderPrice()+"元/"+"件");
            tv_suit_num.setVisibility(View.VISIBLE);
        } else if (getGoodsAt(position).getMandatedPackType() == 1) {
            tv_suit_num.setVisibility(View.GONE);
            goodsNum.setText(suitNum+"件/"+"套");
        } else if (getGoodsAt(position).getMandatedPackType() == 3) {
            tv_suit_num.setVisibility(View.GONE);
            goodsNum.setText(suitNum+"件");
        }

        // 价格
        TextView priceShop = ViewHolders.findCachedView(convertView, R.id.tv_price_shop);
        priceShop.setText(MoneyFormat.formatPrice(getGoodsAt(position).getOrderPrice()));

        TextView priceMarket = ViewHolders.findCachedView(convertView, R.id.tv_price_market);
        priceMarket.setText(MoneyFormat.formatPrice(getGoodsAt(position).getOriginalPrice()));
        // Setting the flags replaces the paint's flag set with strike-through plus anti-aliasing,
        // so the original price is crossed out on every bind.
        priceMarket.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG
        );

        //活动
        LinearLayout lin_activity = ViewHolders.findCachedView(convertView, R.id.ll_activity);
        RelativeLayout rl_edit = ViewHolders.findCachedView(convertView, R.id.rl_edit);
        LinearLayout lin_content = ViewHolders.findCachedView(convertView, R.id.view_content);
        // Content is shown and the edit block hidden on every bind, so this adapter never presents
        // the edit layout even though its fields are filled below.
        lin_content.setVisibility(View.VISIBLE);
        rl_edit.setVisibility(View.GONE);
        String activityString="";
        // The activity row appears whenever the goods has any activities, even if none is
        // selected; the topic text below is shown only when one is.
        if(getGoodsAt(position).getActivityList()!=null&&getGoodsAt(position).getActivityList().size()>0)
        {
            lin_activity.setVisibility(View.VISIBLE);
            for(int i=0;i<getGoodsAt(position).getActivityList().size();i++)
            {
             // Null entries are skipped, and when several are selected the loop keeps the topic of
             // the last one.
             if((getGoodsAt(position).getActivityList().get(i)!=null)&&getGoodsAt(position).getActivityList().get(i).isSelected())
             {
                 activityString=getGoodsAt(position).getActivityList().get(i).getActTopic();
             }
            }

        }
        else
        {
            lin_activity.setVisibility(View.GONE);
        }
        TextView goodsActivity = ViewHolders.findCachedView(convertView, R.id.tv_goods_activity);

        if(!StringUtils.isNullOrBlank(activityString))
        {
            goodsActivity.setVisibility(View.VISIBLE);
            goodsActivity.setText(activityString);
        }
        else
        {
            goodsActivity.setVisibility(View.GONE);
        }


        //编辑模式显示
        TextView tv_edit_price = ViewHolders.findCachedView(convertView, R.id.tv_edit_price);
        // The edit-mode price and counts are filled even though rl_edit is hidden above, e.g. "x6"
        // and "6" for a count of 6.
        tv_edit_price.setText(MoneyFormat.formatPrice(getGoodsAt(position).getOrderPrice()));
        TextView tv_edit_num = ViewHolders.findCachedView(convertView, R.id.tv_edit_num);
        tv_edit_num.setText("x"+getGoodsAt(position).getCount());
        TextView tv_num = ViewHolders.findCachedView(convertView, R.id.tv_num);
        tv_num.setText(""+getGoodsAt(position).getCount());
        //无货
        final TextView noStock = ViewHolders.findCachedView(convertView, R.id.tv_no_stock);
        LinearLayout ll_image=(LinearLayout)ViewHolders.findCachedView(convertView, R.id.ll_image);
        RelativeLayout view_main=(RelativeLayout)ViewHolders.findCachedView(convertView, R.id.view_main);
        // An on-sale flag of 0 renders the whole row in gray with the no-stock label hidden,
        // whatever each goods' stock value is.
        if (suit.getIsOnSale() == 0) {
            noStock.setVisibility(View.GONE);
            // Each branch sets every view's background and color again because recycled rows may
            // carry the styling of a different state or theme.
            if (AppPrefs.getInstance().isThemeSupported()) {
                tv_suit_num.setBackgroundResource(R.drawable.bg_cart_suit_tag_night);
                // Colors are resolved from the parent's context because the adapter holds no
                // context of its own.
                tv_suit_num.setTextColor(parent.getContext().getResources().getColor(R.color.color_cart_suit_tag_night));
                view_main.setBackgroundResource(R.drawable.item_bg_night);
                ll_image.setBackgroundResource(R.drawable.image_border_night);
                goodsTitle.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray_night));
                goodsNum.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray_night));
                priceMarket.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray_night));
                priceShop.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray_night));
                goodsActivity.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray_night));
            } else {
                tv_suit_num.setBackgroundResource(R.drawable.bg_cart_suit_tag);
                tv_suit_num.setTextColor(parent.getContext().getResources().getColor(R.color.color_cart_suit_tag));
                view_main.setBackgroundResource(R.drawable.item_bg);
                ll_image.setBackgroundResource(R.drawable.image_border);
                goodsTitle.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray));
                goodsNum.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray));
                priceMarket.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray));
                priceShop.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray));
                goodsActivity.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray));
            }

        } else {
            // When the suit's flag is not 0, rows whose isNoStock() is false show the no-stock
            // label and gray text; rows where it is true hide the label and use the default title
            // color and a red price.
            if (!getGoodsAt(position).isNoStock()) {
                noStock.setVisibility(View.VISIBLE);
                if (AppPrefs.getInstance().isThemeSupported()) {
                    tv_suit_num.setBackgroundResource(R.drawable.bg_cart_suit_tag_night);
                    tv_suit_num.setTextColor(parent.getContext().getResources().getColor(R.color.color_cart_suit_tag_night));
                    view_main.setBackgroundResource(R.drawable.item_bg_night);
                    ll_image.setBackgroundResource(R.drawable.image_border_night);
                    goodsTitle.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray_night));
                    goodsNum.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray_night));
                    priceMarket.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray_night));
                    priceShop.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray_night));
                    noStock.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray_night));
                    goodsActivity.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray_night));
                } else {
                    tv_suit_num.setBackgroundResource(R.drawable.bg_cart_suit_tag);
                    tv_suit_num.setTextColor(parent.getContext().getResources().getColor(R.color.color_cart_suit_tag));
                    view_main.setBackgroundResource(R.drawable.item_bg);
                    ll_image.setBackgroundResource(R.drawable.image_border);
                    goodsTitle.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray));
                    goodsNum.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray));
                    priceMarket.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray));
                    priceShop.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray));
                    noStock.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray));
                    goodsActivity.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray));
                }

            } else {
                noStock.setVisibility(View.GONE);
                // Unlike the gray branches, this one leaves noStock's text color untouched, since
                // the label is hidden here.
                if (AppPrefs.getInstance().isThemeSupported()) {
                    tv_suit_num.setBackgroundResource(R.drawable.bg_cart_suit_tag_night);
                    tv_suit_num.setTextColor(parent.getContext().getResources().getColor(R.color.color_cart_suit_tag_night));
                    view_main.setBackgroundResource(R.drawable.item_bg_night);
                    ll_image.setBackgroundResource(R.drawable.image_border_night);
                    goodsTitle.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_default_night));
                    goodsNum.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray_night));
                    priceMarket.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray_night));
                    goodsActivity.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray_night));
                    priceShop.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_red_night));
                } else {
                    tv_suit_num.setBackgroundResource(R.drawable.bg_cart_suit_tag);
                    tv_suit_num.setTextColor(parent.getContext().getResources().getColor(R.color.color_cart_suit_tag));
                    view_main.setBackgroundResource(R.drawable.item_bg);
                    ll_image.setBackgroundResource(R.drawable.image_border);
                    goodsTitle.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_default));
                    goodsNum.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray));
                    priceMarket.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray));
                    goodsActivity.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_gray));
                    priceShop.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_red));
                }
            }
        }

        return convertView;
    }
}

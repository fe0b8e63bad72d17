/*
 * Binds the rows of one cart group, reading them from the shared group list at groupIndex on every
 * call rather than from a copy. Each CartBean becomes a gift row (view type 0) or a goods row
 * (view type 1), and onCreateViewHolder inflates the layout that matches the type reported by
 * getItemViewType. Goods rows show the image, the name with an optional activity tag, quantity,
 * stock and sale state, prices and a selection checkbox. Gift rows show only the count and name.
 * Clicks go to listener objects built with this adapter and the row position.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.activity.GoodsCartActivity;
import cc.android.supu.app.MyApplication;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.CartBean;
import cc.android.supu.bean.CartListBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.common.BitmapCache;
import cc.android.supu.util.MoneyFormat;

import com.android.volley.toolbox.ImageLoader;

import java.util.List;

public class GoodsCartItemAdapter extends BaseAdapter {
    private List<BaseBean> cartLists;
    /**
     * Index into cartLists of the group this adapter shows; set once in the constructor.
     */
    int groupIndex;
    private ImageLoader imageLoader;
    Activity activity;
    public GoodsCartItemAdapter(List<BaseBean> cartLists, int index, Activity activity) {
        this.cartLists = cartLists;
        groupIndex = index;
        imageLoader = new ImageLoader(MyApplication
                .getInstance().getRequestQueue(), BitmapCache
				.getInstance());
        this.activity = activity;
    }

    public CartBean getCart(int position) {
        // Both casts assume that the entry at groupIndex is a CartListBean.
        return ((CartListBean)cartLists.get(groupIndex)).getCartList().get(position);
    }

    @Override
    public int getItemCount() {
        // A null group counts as empty; otherwise the row count follows the group's current cart
        // list size.
        return cartLists.get(groupIndex) == null ? 0 : ((CartListBean)cartLists.get(groupIndex)).getCartList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Gifts use type 0 and everything else uses type 1; onBindViewHolder and
        // onCreateViewHolder switch on these same two values.
        return getCart(position).isIsGift() ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                CartGiftHolder giftHolder = (CartGiftHolder)holder;
                // The count follows an "x", e.g. count "2" reads x2.
                giftHolder.countView.setText("x" + getCart(position).getCount());
                giftHolder.nameView.setText(getCart(position).getGoodsName());
                giftHolder.itemView.setOnClickListener(new CartGiftClickListener(this, position));
                break;
            case 1:
                CartGoodsHolder goodsHolder = (CartGoodsHolder) holder;
                // Image mode 3 skips loading the picture entirely. Otherwise, VIP mode first tints
                // the image gray with a multiply filter, and then the URI is set.
                if(3 != AppPrefs.getInstance().getImageMode()) {
                    if(AppPrefs.getInstance().isVipMode()) {
                        goodsHolder.imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                    }
                    goodsHolder.imageView.setImageURI(Uri.parse(getCart(position).getImgFile()));
                }
                goodsHolder.nameView.setText(getCart(position).getGoodsName());
                // For activity type 1 or 2 the name gets a bracketed tag appended, while other
                // types keep the plain name set just above. The appended text is a space plus six
                // characters, so the range from length()-6 to length() colors the bracketed part
                // and shrinks it to 80% without touching the space. VIP and normal mode differ
                // only in the tag color.
                if(AppPrefs.getInstance().isVipMode()) {
                    if (getCart(position).getActivityType() == 1) {
                        SpannableString str = new SpannableString(getCart(position).getGoodsName() + " [限时特卖]");
                        str.setSpan(new ForegroundColorSpan(Color.parseColor("#950031")), str.length() - 6, str.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        str.setSpan(new RelativeSizeSpan(0.8f),str.length() - 6, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        goodsHolder.nameView.setText(str);
                    } else if (getCart(position).getActivityType() == 2) {
                        SpannableString str = new SpannableString(getCart(position).getGoodsName() + " [单品直降]");
                        str.setSpan(new ForegroundColorSpan(Color.parseColor("#950031")), str.length() - 6, str.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        str.setSpan(new RelativeSizeSpan(0.8f),str.length() - 6, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        goodsHolder.nameView.setText(str);
                    }
                }else {
                    if (getCart(position).getActivityType() == 1) {
                        SpannableString str = new SpannableString(getCart(position).getGoodsName() + " [限时特卖]");
                        str.setSpan(new ForegroundColorSpan(Color.parseColor("#E5004b")), str.length() - 6, str.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        str.setSpan(new RelativeSizeSpan(0.8f),str.length() - 6, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        goodsHolder.nameView.setText(str);
                    } else if (getCart(position).getActivityType() == 2) {
                        SpannableString str = new SpannableString(getCart(position).getGoodsName() + " [单品直降]");
                        str.setSpan(new ForegroundColorSpan(Color.parseColor("#E5004b")), str.length() - 6, str.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        str.setSpan(new RelativeSizeSpan(0.8f),str.length() - 6, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        goodsHolder.nameView.setText(str);
                    }
                }

                goodsHolder.quantityView.setText("数量："+getCart(position).getCount());
                // Out-of-stock goods show the placard and switch the price color; the off-sale
                // check below can hide the placard again.
                if(getCart(position).isIsNoStock()) {
                    goodsHolder.noStockView.setVisibility(View.VISIBLE);
                    goodsHolder.priceView.setTextColor(activity.getResources().getColor(R.color.GoodsDetailPriceShopSP));
                }else {
                    goodsHolder.noStockView.setVisibility(View.GONE);
                }
                // An off-sale flag of "0" replaces the price with a fixed notice and takes
                // precedence over the no-stock placard; in that case the market price is not set.
                if(getCart(position).getIsOnSale().equals("0")){
                    goodsHolder.priceView.setText("本商品已经下架");
                    goodsHolder.noStockView.setVisibility(View.GONE);
                    goodsHolder.priceView.setTextColor(activity.getResources().getColor(R.color.GoodsDetailPriceShopSP));
                }else {
                    goodsHolder.priceView.setText(MoneyFormat.formatPrice(getCart(position).getShopPrice()));
                    goodsHolder.marketPriceView.setText(MoneyFormat.formatPrice(getCart(position)
                            .getMarketPrice()));
                    // setFlags replaces the paint's flags with strike-through plus anti-aliasing,
                    // so the market price is drawn crossed out.
                    goodsHolder.marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
                // The box mirrors the bean's selected state on every bind, whichever activity
                // hosts the list.
                goodsHolder.checkBox.setChecked(getCart(position).isSelected());
                // Only the v2 cart changes the selection; the checkout's goods list leaves the box alone.
                if(activity instanceof GoodsCartActivity) {
                    goodsHolder.checkLayout.setOnClickListener(new CartGoodsCheckClickListener(this, position, goodsHolder.checkBox));
                }
                // The row-wide click is wired in every host activity, unlike the checkbox area
                // above.
                goodsHolder.itemView.setOnClickListener(new CartGoodsClickListener(this, position));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup group, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // These types match getItemViewType: 1 inflates the goods layout and 0 the gift layout.
        if(viewType == 1) {
            View v = LayoutInflater.from(group.getContext()).inflate(
                    R.layout.item_cart_goods, group, false);
            holder = new CartGoodsHolder(this, v);
        } else if(viewType == 0) {
            View v = LayoutInflater.from(group.getContext()).inflate(
                    R.layout.item_cart_gift, group, false);
            holder = new CartGiftHolder(this, v);
        }
        return holder;
    }
}

/*
 * Binds a GoodsListBean's goods into list rows, with the footer handled by FooterAdapter. The
 * content count is the goods list size, the footer type is always 0, and the footer shows when
 * hasFooter() is true. Each bind sets the name, slogan, label, service badge, prices, comment
 * count, image, stock placard and background, and picks colors and drawables by the AppPrefs VIP
 * mode. The shop price is written in stages (base text and color, then a stock-based color, then
 * an activity promo price), so later steps win. Row clicks go to a GoodsListClickListener built
 * with this adapter and the position.
 */
package cc.android.supu.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.app.MyApplication;
import cc.android.supu.bean.GoodsListBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.common.BitmapCache;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.StringUtils;
import cc.android.supu.view.AdapterItemListener;

import com.android.volley.toolbox.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

public class GoodsListAdapter extends FooterAdapter {
    private GoodsListBean goodsList;
    private ImageLoader imageLoader;
    /**
     * Set through setListener and null until then.
     */
    AdapterItemListener listener;
    public GoodsListAdapter(GoodsListBean goodsList) {
        this.goodsList = goodsList;
        imageLoader = new ImageLoader(MyApplication
                .getInstance().getRequestQueue(), BitmapCache
				.getInstance());
    }

    @Override
    public int getFooterType(int position) {
        return 0;
    }

    @Override
    public boolean isFooterEnabled() {
        // Footer visibility is delegated to hasFooter(), so whatever that returns decides whether
        // the extra row is counted.
        return hasFooter();
    }

    @Override
    public int getContentItemCount() {
        // A null bean gives zero rows; a non-null bean must return a non-null goods list.
        return goodsList != null ? goodsList.getGoodsList().size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup group, int type) {
        View v = LayoutInflater.from(group.getContext()).inflate(
                R.layout.item_listview_goods, group, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindContentViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder vh = (MyViewHolder) holder;

        vh.nameView.setText(goodsList.getGoodsList().get(position).getGoodsName());

        // The slogan view is hidden when the slogan is empty and shown otherwise, so a recycled
        // row does not keep an old slogan visible.
        if(StringUtils.isEmpty(goodsList.getGoodsList().get(position).getGoodsSlogan())){
            vh.sloganView.setVisibility(View.GONE);
        }else {
            vh.sloganView.setVisibility(View.VISIBLE);
            vh.sloganView.setText(goodsList.getGoodsList().get(position).getGoodsSlogan());
        }

        if(!StringUtils.isEmpty(goodsList.getGoodsList().get(position).getGoodsLabelString())) {
            vh.labelView.setVisibility(View.VISIBLE);
            vh.labelView.setText(goodsList.getGoodsList().get(position)
                    .getGoodsLabelString());
            // The label text color is changed only in VIP mode.
            if(AppPrefs.getInstance().isVipMode()) {
                vh.labelView.setTextColor(MyApplication
                        .getInstance().getResources()
                        .getColor(R.color.pGoodsDetailLabel));
            }
        } else {
            vh.labelView.setVisibility(View.GONE);
        }
        // Any non-empty service value shows the same fixed badge text; the value itself is never
        // displayed.
        if(! StringUtils.isEmpty(goodsList.getGoodsList().get(position).getGoodsService())) {
            vh.serviceView.setVisibility(View.VISIBLE);
            vh.serviceView.setText("先赔付");
            if(AppPrefs.getInstance().isVipMode()) {
                vh.serviceView.setTextColor(MyApplication
                        .getInstance().getResources()
                        .getColor(R.color.pGoodsDetailLabel));
            }
        } else {
            vh.serviceView.setVisibility(View.GONE);
        }
        // The promo view is hidden on every bind.
        vh.promoView.setVisibility(View.GONE);
        vh.shopPriceView.setText(MoneyFormat.formatPrice(
                goodsList.getGoodsList().get(position)
                        .getShopPrice()));
        // This color is provisional, because the stock branch below sets the shop price color
        // again in both of its cases.
        if(AppPrefs.getInstance().isVipMode()) {
            vh.shopPriceView.setTextColor(MyApplication
                    .getInstance().getResources()
                    .getColor(R.color.pGoodsDesc));
        }else {
            vh.shopPriceView.setTextColor(MyApplication
                    .getInstance().getResources()
                    .getColor(R.color.pGoodsDetailPriceShopSP));
        }
        vh.marketPriceView.setText(MoneyFormat.formatPrice(goodsList.getGoodsList().get(position)
                .getMarketPrice()));
        // Resource 0 removes any background from the market price view.
        vh.marketPriceView.setBackgroundResource(0);
        if(AppPrefs.getInstance().isVipMode()) {
            vh.marketPriceView.setTextColor(MyApplication
                    .getInstance().getResources()
                    .getColor(R.color.pGoodsDetailPriceShop));
        } else {
            vh.marketPriceView.setTextColor(MyApplication
                    .getInstance().getResources()
                    .getColor(R.color.GoodsDetailPriceShopSP));
        }

        vh.marketPriceView.getPaint().setFlags(
                Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        vh.commentView.setText(goodsList.getGoodsList().get(position)
                .getCommentCount());
        // Image mode 3 leaves the image unset. Otherwise, VIP mode adds a gray multiply tint and
        // the bean's image URI is loaded.
        if(3 != AppPrefs.getInstance().getImageMode()) {
            if(AppPrefs.getInstance().isVipMode()) {
                vh.imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            }
            vh.imageView.setImageURI(Uri.parse(goodsList.getGoodsList().get(position).getImgFile()));
        }
        // The final shop price color is decided here: out-of-stock and in-stock rows use different
        // color resources in each mode, and the placard shows only when the item is out of stock.
        if(goodsList.getGoodsList().get(position).isIsNoStock()){
            if(AppPrefs.getInstance().isVipMode()) {
                vh.shopPriceView.setTextColor(MyApplication
                        .getInstance().getResources()
                        .getColor(R.color.pGoodsDetailPriceShop));
            }else {
                vh.shopPriceView.setTextColor(MyApplication
                        .getInstance().getResources()
                        .getColor(R.color.GoodsDetailPriceShopSP));
            }
            vh.noStockView.setVisibility(View.VISIBLE);
        }else {
            if(AppPrefs.getInstance().isVipMode()) {
                vh.shopPriceView.setTextColor(MyApplication
                        .getInstance().getResources()
                        .getColor(R.color.pGoodsDesc));
            }else {
                vh.shopPriceView.setTextColor(MyApplication
                        .getInstance().getResources()
                        .getColor(R.color.pGoodsDetailPriceShopSP));
            }
            vh.noStockView.setVisibility(View.GONE);
        }
        // An activity with stock above zero replaces the price text with its promo price if that
        // is non-empty, else with the shop price again. E.g. activity stock 5 and promo price "59"
        // show 59 formatted, while stock 0 or no activity keeps the shop price set above.
        if(goodsList.getGoodsList().get(position).getActivity() != null
                && goodsList.getGoodsList().get(position).getActivity().getStock() > 0) {
            if (!StringUtils.isEmpty(goodsList.getGoodsList().get(position).getActivity().getPromPrice())) {
                vh.shopPriceView.setText(MoneyFormat.formatPrice(
                        goodsList.getGoodsList().get(position)
                                .getActivity().getPromPrice()));
            } else {
                vh.shopPriceView.setText(MoneyFormat.formatPrice(
                        goodsList.getGoodsList().get(position)
                                .getShopPrice()));
            }
        }
        // The row background selector follows VIP mode on every bind.
        if(AppPrefs.getInstance().isVipMode()) {
            vh.backgroundView.setBackgroundResource(R.drawable.vip_item_mask_selector);
        }else {
            vh.backgroundView.setBackgroundResource(R.drawable.item_mask_selector);
        }

        // A new listener is created per bind, so it captures the position this row currently
        // holds.
        holder.itemView.setOnClickListener(new GoodsListClickListener(this, position));
    }

    public void setListener(AdapterItemListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the row's subviews once per inflated layout, so later binds reuse the references
     * instead of searching the view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView labelView, promoView, serviceView, sloganView, nameView, shopPriceView;
        public TextView marketPriceView, commentView, noStockView;
        SimpleDraweeView imageView;
        public LinearLayout backgroundView;

        public MyViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            labelView = (TextView) rootView.findViewById(R.id.goods_label);
            promoView = (TextView) rootView.findViewById(R.id.goods_promo);
            serviceView = (TextView) rootView.findViewById(R.id.goods_after_service);
            sloganView = (TextView) rootView.findViewById(R.id.goods_slogan);
            nameView = (TextView) rootView.findViewById(R.id.goods_name);
            shopPriceView = (TextView) rootView.findViewById(R.id.goods_shop_price);
            marketPriceView = (TextView) rootView.findViewById(R.id.goods_market_price);
            commentView = (TextView) rootView.findViewById(R.id.goods_num_comment_num);
            noStockView = (TextView) rootView.findViewById(R.id.goods_no_stock_placard);
            imageView = (SimpleDraweeView) rootView.findViewById(R.id.goods_image);
            backgroundView = (LinearLayout) rootView.findViewById(R.id.goods_item_layout);
        }
    }
}

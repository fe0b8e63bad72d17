/*
 * Shows the goods lines of one OrderBean, each with an image, name, purchase price, struck-through
 * comparison price, quantity and an optional status label. The label's text and visibility depend
 * on the line's own OrderRefStatus when one exists. Otherwise they depend on the order's seller
 * flag and order-level status, matched against code lists from the StatusBean. Tapping the label
 * goes through OrderGoodsStateClickListener, which reads the activity field and getGoodsDetail.
 */
package cc.android.supu.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.activity.OrderGoodsActivity;
import cc.android.supu.bean.OrderBean;
import cc.android.supu.bean.OrderGoodsDetailBean;
import cc.android.supu.bean.StatusBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;

public class OrderGoodsDetailAdapter extends android.widget.BaseAdapter {
    /**
     * getCount and getGoodsDetail read this order's goods detail list on every call, so changes to
     * that list appear after a redraw.
     */
    private OrderBean order;
    
    private StatusBean status;
    OrderGoodsActivity activity;


    @Override
    public Object getItem(int i) {
        return getGoodsDetail(i);
    }

    public OrderGoodsDetailAdapter(OrderBean order, StatusBean status, OrderGoodsActivity activity) {
        this.order = order;
        this.activity = activity;
        this.status = status;
    }

    @Override
    public int getCount() {
        // A null goods detail list gives zero rows.
        return order.getOrderGoodsDetails() == null ? 0 : order.getOrderGoodsDetails().size();
    }

    public OrderGoodsDetailBean getGoodsDetail(int index) {
        return order.getOrderGoodsDetails().get(index);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_goods, null);
        }
        SimpleDraweeView imageView = ViewHolders.findCachedView(view, R.id.item_goods_img);
        // The image is loaded when the quality setting is not 3 and goods info exists, else cleared.
        if (AppPrefs.getInstance().getImgQuality()!=3 && getGoodsDetail(i).getGoodInfo() != null) {
            imageView.setImageURI( ImageUtil.getSmallImageUri(getGoodsDetail(i).getGoodInfo()
                    .getDefaultImage()));
        } else {
            // A null URI keeps a recycled row from showing the previous line's image.
            imageView.setImageURI((android.net.Uri) null);
        }
        if (AppPrefs.getInstance().isThemeSupported()) {
            imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        }

        TextView tvState = ViewHolders.findCachedView(view, R.id.tv_goods_state);
            tvState.setVisibility(View.GONE);
        TextView tvTitle = ViewHolders.findCachedView(view, R.id.tv_goods_title);
        tvTitle.setText(getGoodsDetail(i).getGoodsName());
        TextView tvPriceShop = ViewHolders.findCachedView(view, R.id.item_price_shop);

        tvPriceShop.setText(MoneyFormat.formatPrice(getGoodsDetail(i).getPurchasePrice()));
        TextView tvPriceMarket = ViewHolders.findCachedView(view, R.id.item_price_market);
        tvPriceMarket.setText(MoneyFormat.formatPrice(getGoodsDetail(i).getSupuyPrice()));
        // setFlags replaces every flag on the paint, so anti-aliasing is passed in again together
        // with strike-through.
        tvPriceMarket.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        TextView tvPriceNumber = ViewHolders.findCachedView(view, R.id.tv_goods_number);
        tvPriceNumber.setText("x" + getGoodsDetail(i).getGoodsNum());
        TextView tvState1 = ViewHolders.findCachedView(view, R.id.tv_state);
        if (getGoodsDetail(i).getOrderRefStatus() != null) {
            // The status code is turned into a string and looked up in the StatusBean's
            // show-detail list; when it is found, the line's own status text is shown.
            if (ScreenUtils.contains(getGoodsDetail(i).getOrderRefStatus().getOrderUserStatus() + "", status.getShowDetailStatus())) {
                tvState1.setText(getGoodsDetail(i).getOrderRefStatus().getOrderUserDes());
                tvState1.setVisibility(View.VISIBLE);
            } else {
                tvState1.setVisibility(View.GONE);
            }
        } else {
            // Without a per-line status, the label reads "退/换货" only when the seller flag passes
            // isValidSellerFlag and the order status is in the return-back list.
            if (isValidSellerFlag(order)) {
                if (ScreenUtils.contains(order.getOrderRefStatus().getOrderUserStatus() + "", status.getReturnBack())) {
                    tvState1.setVisibility(View.VISIBLE);
                    tvState1.setText("退/换货");
                } else {
                    tvState1.setVisibility(View.GONE);
                }
            } else {
                tvState1.setVisibility(View.GONE);
            }
        }

        // 价格为0的商品不显示退/换货
        if (MoneyFormat.parseDoubleSafe(getGoodsDetail(i).getPurchasePrice()) == 0d) {
            // This check comes after every branch above, so a zero price hides the label whichever
            // branch showed it.
            tvState1.setVisibility(View.GONE);
        }

        // A new listener per bind ties the tap to this position even when the row view is reused.
        tvState1.setOnClickListener(new OrderGoodsStateClickListener(this, i));

        return view;
    }
    

    /**
     * Requires a non-blank flag of at least three characters whose first and third characters are
     * not '0'. For example, "101" passes, "100" and "011" fail, and "10" fails on length.
     */
    private boolean isValidSellerFlag(OrderBean order){
    	if(!StringUtils.isNullOrBlank(order.getSellerFlag())
        		&&order.getSellerFlag().length()>=3
        		&&!order.getSellerFlag().startsWith("0")
        		&&!"0".equals(order.getSellerFlag().toCharArray()[2]+"")){
        	return true;
        }else{
        	return false;
        }
    }

}

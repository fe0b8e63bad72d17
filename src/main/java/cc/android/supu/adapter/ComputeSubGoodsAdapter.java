/*
 * Renders the goods of an order as rows showing the image, name, order price, struck-through
 * original price and quantity. Rows are inflated once and then reused, and child views are found
 * through ViewHolders. Image loading and tinting depend on the app preferences, which are read on
 * each bind.
 */
package cc.android.supu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.CartGoodsBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ComputeSubGoodsAdapter extends android.widget.BaseAdapter {


    private List<CartGoodsBean> goods;
    private Context context;
    private LayoutInflater inflater;

    public ComputeSubGoodsAdapter(List<CartGoodsBean> goods, Context context) {
        this.goods = goods;
        this.context = context;
        // The inflater is created once from the given context, so getView can inflate without
        // looking up the parent's context.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public Object getItem(int i) {
        return getGoods(i);
    }

    public CartGoodsBean getGoods(int i) {
        return goods.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null)
            view = inflater.inflate(R.layout.item_compute_sub, viewGroup, false);

        LinearLayout llTop = ViewHolders.findCachedView(view, R.id.ll_top);
        SimpleDraweeView imgView = ViewHolders.findCachedView(view, R.id.item_goods_img);
        TextView goodsTitle = ViewHolders.findCachedView(view, R.id.tv_goods_title);
        TextView price1 = ViewHolders.findCachedView(view, R.id.item_price_shop);
        TextView goodsNum = ViewHolders.findCachedView(view, R.id.tv_goods_number);
        TextView price2 = ViewHolders.findCachedView(view, R.id.item_price_market);

        // The top part is hidden on the first row only. Row 0 hides it, and rows 1 and up show it.
        if (i == 0)
            llTop.setVisibility(View.GONE);
        else
            llTop.setVisibility(View.VISIBLE);

        // Any image quality setting except 3 loads the small image. With setting 3, no image is
        // set in this bind.
        if (3 != AppPrefs.getInstance().getImgQuality()) {
            imgView.setImageURI(ImageUtil.getSmallImageUri(getGoods(i).getImageSD()));
        }
        // Multiplying by white leaves the image colours unchanged, while multiplying by gray
        // darkens them.
        if (AppPrefs.getInstance().isThemeSupported()) {
            imgView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            imgView.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        }

        goodsTitle.setText(getGoods(i).getGoodsName());
        price1.setText(MoneyFormat.formatPrice(getGoods(i).getOrderPrice()));
        price2.setText(MoneyFormat.formatPrice(getGoods(i).getOriginalPrice()));
        // setFlags replaces all of the paint's flags with just these two.
        price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中横线
        // A count of 2 shows as 数量:2, using an ASCII colon.
        goodsNum.setText("数量:" + getGoods(i).getCount());
        return view;
    }
}

/*
 * Lists a suit's goods with the image, name, purchase price, original price and quantity, reusing
 * rows and finding child views through ViewHolders.
 */
package cc.android.supu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.CartGoodsBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SuitGoodsListAdapter extends android.widget.BaseAdapter {


    private List<CartGoodsBean> goods;

    public SuitGoodsListAdapter(List<CartGoodsBean> goods) {
        this.goods = goods;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return goods != null ? goods.size() : 0;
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
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_compute_suit_goods, null);

        SimpleDraweeView imgView = ViewHolders.findCachedView(view, R.id.item_goods_img);
        TextView goodsTitle = ViewHolders.findCachedView(view, R.id.tv_goods_title);
        TextView pShop = ViewHolders.findCachedView(view, R.id.tv_price_shop);
        TextView pMarket = ViewHolders.findCachedView(view, R.id.tv_price_market);
        TextView numGoods = ViewHolders.findCachedView(view, R.id.tv_goods_num);

        // Any image quality setting except 3 loads the small image. With setting 3, no image is
        // set in this bind.
        if (3 != AppPrefs.getInstance().getImgQuality()) {
            imgView.setImageURI(ImageUtil.getSmallImageUri(getGoods(i).getImageSD()));
        }

        goodsTitle.setText(getGoods(i).getGoodsName());
        // Here the shop price is the purchase price and the market price is the original price,
        // and this adapter applies no strike-through.
        pShop.setText(MoneyFormat.formatPrice(getGoods(i).getPurchasePrice()));
        pMarket.setText(MoneyFormat.formatPrice(getGoods(i).getOriginalPrice()));
        // Uses a full-width colon, so a count of 3 shows as 数量：3.
        numGoods.setText("数量：" + getGoods(i).getCount());

        return view;
    }
}

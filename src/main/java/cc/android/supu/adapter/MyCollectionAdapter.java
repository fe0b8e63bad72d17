/*
 * Fills favorites rows through RowListAdapter. rows() reads the favorites list from the shared
 * MyCollectionListBean on each call, or gives null when the bean is null, and bindRow fills one
 * row from one favorite. A favorite with a goods record shows that record's live data. Otherwise
 * the row falls back to the favorite's goods SN and saved price.
 */
package cc.android.supu.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import cc.android.supu.R;
import cc.android.supu.bean.GoodsBaseBean;
import cc.android.supu.bean.MyCollectionBaseBean;
import cc.android.supu.bean.MyCollectionListBean;
import cc.android.supu.util.MoneyFormat;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Favorites rows (goods row layout item_listview_goods): goods image, name, current price and the
 * market price struck through, or the price when it was saved if the goods record is missing. Reads the list bean live, so
 * appended pages show after notifyDataSetChanged. getItem gives the MyCollectionBaseBean.
 */
public class MyCollectionAdapter extends RowListAdapter<MyCollectionBaseBean> {

    private final MyCollectionListBean collectionList;

    public MyCollectionAdapter(Context context, MyCollectionListBean collectionList) {
        super(context, R.layout.item_listview_goods);
        this.collectionList = collectionList;
    }

    @Override
    protected List<MyCollectionBaseBean> rows() {
        return collectionList == null ? null : collectionList.getFavoritesList();
    }

    @Override
    protected void bindRow(View convertView, MyCollectionBaseBean favorite, int position) {
        GoodsBaseBean goods = favorite.getGoods();
        SimpleDraweeView image = ViewHolders.findCachedView(convertView, R.id.goods_image);
        TextView name = ViewHolders.findCachedView(convertView, R.id.goods_name);
        TextView price = ViewHolders.findCachedView(convertView, R.id.goods_shop_price);
        TextView marketPrice = ViewHolders.findCachedView(convertView, R.id.goods_market_price);
        // The shared goods layout's comment count is hidden on every bind, whichever branch
        // follows.
        ViewHolders.findCachedView(convertView, R.id.goods_num_comment_num).setVisibility(View.GONE);
        if (goods != null) {
            if (goods.getImgFile() != null) {
                image.setImageURI(Uri.parse(goods.getImgFile()));
            } else {
                // Clearing the image with a null URI matters for recycled rows, which would
                // otherwise keep the previous favorite's picture.
                image.setImageURI((Uri) null);
            }
            name.setText(goods.getGoodsName());
            price.setText(MoneyFormat.formatPrice(goods.getShopPrice()));
            marketPrice.setText(MoneyFormat.formatPrice(goods.getMarketPrice()));
            marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Visibility is restored explicitly because a recycled row may come from the
            // missing-goods branch, which hid the market price.
            marketPrice.setVisibility(View.VISIBLE);
        } else {
            image.setImageURI((Uri) null);
            // With no goods record, the name field shows the goods SN and the price is the saved
            // snapshot, formatted the same way as a live price.
            name.setText(favorite.getGoodsSN());
            price.setText(MoneyFormat.formatPrice(favorite.getPriceSnapshot()));
            marketPrice.setVisibility(View.GONE);
        }
    }
}

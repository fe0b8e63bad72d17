package cc.android.supu.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.GoodsBaseBean;
import cc.android.supu.bean.MyCollectionBaseBean;
import cc.android.supu.bean.MyCollectionListBean;
import cc.android.supu.util.MoneyFormat;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Favorites rows (goods row layout item_listview_goods): goods image, name and current price, or
 * the price when it was saved if the goods record is missing. Reads the list bean live, so
 * appended pages show after notifyDataSetChanged. getItem gives the MyCollectionBaseBean.
 */
public class MyCollectionAdapter extends android.widget.BaseAdapter {

    private final Context context;
    private final MyCollectionListBean collectionList;

    public MyCollectionAdapter(Context context, MyCollectionListBean collectionList) {
        this.context = context;
        this.collectionList = collectionList;
    }

    @Override
    public int getCount() {
        return collectionList == null || collectionList.getFavoritesList() == null ? 0 : collectionList.getFavoritesList().size();
    }

    @Override
    public MyCollectionBaseBean getItem(int position) {
        return collectionList.getFavoritesList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_goods, parent, false);
        }
        MyCollectionBaseBean favorite = getItem(position);
        GoodsBaseBean goods = favorite.getGoods();
        SimpleDraweeView image = ViewHolders.findCachedView(convertView, R.id.goods_image);
        TextView name = ViewHolders.findCachedView(convertView, R.id.goods_name);
        TextView price = ViewHolders.findCachedView(convertView, R.id.goods_shop_price);
        if (goods != null) {
            if (goods.getImgFile() != null) {
                image.setImageURI(Uri.parse(goods.getImgFile()));
            }
            name.setText(goods.getGoodsName());
            price.setText(MoneyFormat.formatPrice(goods.getShopPrice()));
        } else {
            name.setText(favorite.getGoodsSN());
            price.setText(MoneyFormat.formatPrice(favorite.getPriceSnapshot()));
        }
        return convertView;
    }
}

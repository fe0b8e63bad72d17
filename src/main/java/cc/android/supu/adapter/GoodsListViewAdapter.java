package cc.android.supu.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import cc.android.supu.R;
import cc.android.supu.bean.GoodsBaseBean;
import cc.android.supu.bean.GoodsListBean;
import cc.android.supu.util.MoneyFormat;

import com.facebook.drawee.view.SimpleDraweeView;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Goods rows of the older ListView goods lists (LinkSearchActivity, MenuFragment; layout
 * item_listview_goods): image, name, shop and market price and comment count, under one sticky header with the search
 * description. Reads the list bean live, so appended pages show after notifyDataSetChanged.
 * getItem gives the GoodsBaseBean.
 */
public class GoodsListViewAdapter extends RowListAdapter<GoodsBaseBean> implements StickyListHeadersAdapter {

    private final GoodsListBean goodsList;
    private final String description;

    public GoodsListViewAdapter(Context context, GoodsListBean goodsList) {
        this(context, goodsList, "");
    }

    public GoodsListViewAdapter(Context context, GoodsListBean goodsList, String description) {
        super(context, R.layout.item_listview_goods);
        this.goodsList = goodsList;
        this.description = description;
    }

    @Override
    protected List<GoodsBaseBean> rows() {
        return goodsList == null ? null : goodsList.getGoodsList();
    }

    @Override
    protected void bindRow(View convertView, GoodsBaseBean goods, int position) {
        SimpleDraweeView image = ViewHolders.findCachedView(convertView, R.id.goods_image);
        image.setImageURI(goods.getImgFile() == null ? null : Uri.parse(goods.getImgFile()));
        ((TextView) ViewHolders.findCachedView(convertView, R.id.goods_name)).setText(goods.getGoodsName());
        ((TextView) ViewHolders.findCachedView(convertView, R.id.goods_shop_price)).setText(MoneyFormat.formatPrice(goods.getShopPrice()));
        // the market price struck through and the comment count, as GoodsListAdapter fills the same row
        TextView market = ViewHolders.findCachedView(convertView, R.id.goods_market_price);
        market.setText(MoneyFormat.formatPrice(goods.getMarketPrice()));
        market.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        ((TextView) ViewHolders.findCachedView(convertView, R.id.goods_num_comment_num)).setText(goods.getCommentCount());
    }

    @Override
    public long getHeaderId(int position) {
        return 0;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        text.setText(description);
        return text;
    }
}

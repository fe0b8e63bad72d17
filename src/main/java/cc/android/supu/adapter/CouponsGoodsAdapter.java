/*
 * Binds goods rows from a PagerBean's list into a RecyclerView through HeaderFooterAdapter's
 * basic-item hooks. Every row uses one view type and one layout, and getBasicItemCount and
 * getGoods read the same list by position. Each row shows image, name, two prices, a status badge
 * and a source label, and a click goes to the inherited listener with the row position. The footer
 * is shown only while isFooterVisible is true.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.app.MyApplication;
import cc.android.supu.bean.CouponsGoodsBean;
import cc.android.supu.bean.PagerBean;

import com.facebook.drawee.view.SimpleDraweeView;

public class CouponsGoodsAdapter extends HeaderFooterAdapter{
    private PagerBean<CouponsGoodsBean> pager;

    public CouponsGoodsAdapter(PagerBean<CouponsGoodsBean> p){
        super();
        pager=p;
    }

    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupons_goods, parent, false);
        return new GoodsHolder(item);
    }

    @Override
    public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GoodsHolder gh=(GoodsHolder)holder;
        final CouponsGoodsBean b=pager.getList().get(position);

        // When the stored image mode is 3, no image URI is set for the row.
        if (3 != AppPrefs.getInstance().getImageMode()) {
            gh.image.setImageURI(ImageUtil.getOriginalImageUri(b.getDefaultImage()));
        }
        gh.name.setText(b.getGoodsName());
        gh.price.setText(MoneyFormat.formatPrice(b.getMobilePrice()));
        gh.marketPrice.setText(MoneyFormat.formatPrice(b.getMarketPrice()));
        if (MoneyFormat.parseDoubleSafe(b.getSupuPrice()) ==
                MoneyFormat.parseDoubleSafe(b.getMobilePrice())) {
            gh.mobilePriceIcon.setVisibility(View.GONE);
        } else {
            gh.mobilePriceIcon.setVisibility(View.VISIBLE);
        }
        // Status 2 shows the icon_label_sell_out badge with a light price colour; any other status
        // hides the badge and colours the price red, so recycled rows are reset either way.
        if (b.getStatus() == 2) {
            gh.mobilePriceIcon.setVisibility(View.GONE);
            gh.status.setVisibility(View.VISIBLE);
            gh.status.setBackgroundResource(R.mipmap.icon_label_sell_out);
            gh.price.setTextColor(getColor3(R.color.textColor_light));
        } else {
            gh.mobilePriceIcon.setVisibility(View.GONE);
            gh.status.setVisibility(View.GONE);
            gh.price.setTextColor(getColor3(R.color.textColor_red));
        }
        // Source types 1 and 2 each get their own label background; every other value hides the
        // label so a recycled row loses its old one.
        if(b.getSourceType()==1){
            //保税仓
            gh.label.setVisibility(View.VISIBLE);
            gh.label.setBackgroundResource(R.mipmap.icon_bonded_label_group);
        }else if(b.getSourceType()==2){
            gh.label.setVisibility(View.VISIBLE);
            gh.label.setBackgroundResource(R.mipmap.icon_overseas_group);
        }else{
            gh.label.setVisibility(View.GONE);
        }
        gh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // The position is the one captured at bind time, matching the index getGoods
                    // uses.
                    listener.onItemClick(v,position);
                }
            }
        });
    }

    public CouponsGoodsBean getGoods(int position) { return pager.getList().get(position); }

    @Override
    public int getBasicItemCount() {
        // A null pager gives zero rows; otherwise the pager's list is read directly, so it must be
        // non-null.
        return pager==null?0:pager.getList().size();
    }

    @Override
    public int getBasicItemType(int position) {
        // All rows share view type 0, so one holder type serves every row.
        return 0;
    }

    private int getColor3(int id){
        return MyApplication.getInstance().getResources().getColor(id);
    }

    private class GoodsHolder extends RecyclerView.ViewHolder{
        public SimpleDraweeView image;
        public TextView label;
        public TextView status;
        public TextView name;
        public TextView price;
        public TextView marketPrice;
        public ImageView mobilePriceIcon;
        public GoodsHolder(View itemView) {
            super(itemView);
            image=(SimpleDraweeView)itemView.findViewById(R.id.img_goods);
            label=(TextView)itemView.findViewById(R.id.item_label);
            status=(TextView)itemView.findViewById(R.id.item_status);
            name=(TextView)itemView.findViewById(R.id.item_name);
            price=(TextView)itemView.findViewById(R.id.item_price);
            marketPrice=(TextView)itemView.findViewById(R.id.item_price_market);
            mobilePriceIcon = (ImageView)itemView.findViewById(R.id.item_mobile_prices);
        }
    }

    @Override
    public boolean hasFooter() {
        // The footer follows the visibility flag kept by HeaderFooterAdapter.
        return isFooterVisible();
    }
}

/*
 * Shows an order's goods as thumbnails in the horizontal list built by OrderPayAdapter. getItemAt
 * maps positions below goods.size() to goods and later ones to presents, and getItemViewType picks
 * the type from the runtime class of that item. getItemCount counts goods only, because both
 * branches of the presents check add 0, so bound positions fall in the goods range. Binding picks
 * the image by image mode and type, shows the gift tag for gift type 2, and sends clicks to a
 * PayGoodsClickListener.
 */
package cc.android.supu.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.OrderBean.OrderGoodsBean;
import cc.android.supu.bean.OrderBrandPresentBean;
import cc.android.supu.util.AppPrefs;

import java.util.List;

public class PayGoodsAdapter extends BaseAdapter {


    /**
     * View types returned by getItemViewType; -1 marks an item of neither class.
     */
    final int TYPE_BRAND_PRESENT = 0;
    final int TYPE_GOODS = 1;
    List<OrderGoodsBean> goods;
    List<OrderBrandPresentBean> presents;
    Context context;



    public PayGoodsAdapter(List<OrderGoodsBean> goods, List<OrderBrandPresentBean> presents, Context context){
        this.goods=goods;
        this.context=context;
        this.presents = presents;
    }



    /**
     * Casts the item to a goods bean, so it is valid only for positions below goods.size().
     */
    final OrderGoodsBean getGoodsAt(int position){
        return (OrderGoodsBean) getItemAt(position);
    }

    public BaseBean getItemAt(int position){
        return position < goods.size() ? goods.get(position) : presents.get(position - goods.size()) ;
    }


    @Override
    public int getItemCount() {
        // The presents check adds 0 either way, so the count equals goods.size() and goods must
        // not be null.
        return (presents == null? 0 : 0) + goods.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder v = null;
        View view = LayoutInflater.from(parent.getContext()).inflate(2130903168, parent, false);
        v = new PayGoodsViewHolder(this, view);
        return v;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PayGoodsViewHolder mHolder = (PayGoodsViewHolder) holder;
        mHolder.labelView.setVisibility(View.GONE);
        int type = getItemViewType(position);
        // image mode 3 shows a placeholder instead of loading images
        if (3 == AppPrefs.getInstance().getImageMode()) {
            mHolder.imageView.setBackgroundResource(2130837933);
            mHolder.imageView.setImageURI((Uri) null);
        }else if(type == TYPE_BRAND_PRESENT){
            mHolder.imageView.setBackgroundResource(2130837733);
        }else if(type == TYPE_GOODS){
            mHolder.imageView.setImageURI(Uri.parse(getGoodsAt(position).getGoodsImage()));
        }
        // Gift type 2 shows the gift tag; every other value hides it.
        if (getGoodsAt(position).getGiftTypes() == 2) {
            mHolder.giftTag.setVisibility(View.VISIBLE);
        } else {
            mHolder.giftTag.setVisibility(View.GONE);
        }
        mHolder.itemView.setOnClickListener(new PayGoodsClickListener(this, position));
    }

    @Override
    public int getItemViewType(int position) {
        if(getItemAt(position) instanceof OrderBrandPresentBean){
            return TYPE_BRAND_PRESENT;
        }else if(getItemAt(position) instanceof OrderGoodsBean){
            return TYPE_GOODS;
        }else{
            return -1;
        }
    }
}

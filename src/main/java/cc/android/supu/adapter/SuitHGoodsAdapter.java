/*
 * Binds a suit's goods as small image tiles for the horizontal strip inside each SuitHAdapter row.
 * Each bind loads the image unless the image-quality preference is 3, tints it for the current
 * theme, shows a plus sign between tiles, and attaches a click listener built from this adapter
 * and the position.
 */
package cc.android.supu.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.SuitGoodsBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SuitHGoodsAdapter extends BaseAdapter {

    private List<SuitGoodsBean> goodsList;

    public SuitHGoodsAdapter(List<SuitGoodsBean> goodsList){
        this.goodsList = goodsList;
    }
    @Override
    public int getItemCount() {
        return goodsList!=null ? goodsList.size() : 0;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suit_h_goods, parent ,false);
        return new SuitGoodsHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SuitGoodsHolder vh = (SuitGoodsHolder) holder;
        // With quality 3 no URI is set, so the tile keeps whatever the view already shows.
        if(3 != AppPrefs.getInstance().getImgQuality()){
            vh.image.setImageURI(ImageUtil.getSmallImageUri(getGoods(position).getDefaultGoodsImagePath()));
        }
        // MULTIPLY by white leaves the image colours unchanged, and gray darkens them when the
        // themed mode is on.
        if(AppPrefs.getInstance().isThemeSupported()){
            vh.image.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }else{
            vh.image.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        }
        // Only the last tile hides its plus, so n goods show n − 1 plus signs; three goods show
        // two. Both branches set visibility because holders are recycled.
        if(position ==goodsList.size()-1){
            vh.plus.setVisibility(View.GONE);
        }else{
            vh.plus.setVisibility(View.VISIBLE);
        }
        // A new listener on each bind captures the current position, so a recycled view never
        // reports an old index.
        vh.itemView.setOnClickListener(new SuitHGoodsClickListener(this, position));
    }

    private SuitGoodsBean getGoods(int position){
        return goodsList.get(position);
    }


    private class SuitGoodsHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;
        public TextView plus;
        public SuitGoodsHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView)itemView.findViewById(R.id.item_goods_img);
            plus = (TextView)itemView.findViewById( R.id.item_plus);
        }
    }
}

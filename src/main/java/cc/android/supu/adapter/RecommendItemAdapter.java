/*
 * Fills one category's goods into a grid of square cells and serves as the nested adapter that
 * RecommendAdapterOld creates for each recommend row. Each bind sizes the cell to a third of the
 * screen width, sets the goods name and subtitle, and attaches a RecommendItemClickListener for
 * this adapter and the position.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.RecommendGoodsBean;
import cc.android.supu.bean.RecommendListBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ScreenUtils;

import com.facebook.drawee.view.SimpleDraweeView;

public class RecommendItemAdapter extends BaseAdapter {

    private RecommendListBean recommendList;
    Activity activity;

    public RecommendItemAdapter(RecommendListBean recommendList, Activity activity) {
        this.recommendList = recommendList;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_item, parent, false);
        RecyclerView.ViewHolder holder = new RecommendItemHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecommendItemHolder recommendItemHolder = (RecommendItemHolder) holder;
        ViewGroup.LayoutParams layoutParams = recommendItemHolder.itemView.getLayoutParams();
        // Each cell is a square of screen width / 3; for example, 1080 px gives 360 by 360.
        // Integer division drops any remainder, so three cells may be up to 2 px narrower than the
        // screen.
        layoutParams.height = ScreenUtils.getScreenWidth(activity) / 3;
        layoutParams.width = ScreenUtils.getScreenWidth(activity) / 3;
        recommendItemHolder.itemView.setLayoutParams(layoutParams);

        recommendItemHolder.titleView.setText(getGoods(position).getGoodsName());
        recommendItemHolder.subtitleView.setText(getGoods(position).getSubTitle());
        if (3 != AppPrefs.getInstance().getImgQuality()) {
        }
        // The listener gets the position at bind time, so it refers to the index the cell had when
        // it was last bound.
        recommendItemHolder.itemView.setOnClickListener(new RecommendItemClickListener(RecommendItemAdapter.this, position));
    }

    @Override
    public int getItemCount() {
        // A null recommendList gives zero cells; otherwise its goods list must not be null.
        return recommendList == null ? 0 : recommendList.getGoodsList().size();
    }

    RecommendGoodsBean getGoods(int position) {
        // Package-private and without a bounds check, so position must be below getItemCount.
        return recommendList.getGoodsList().get(position);
    }

    private class RecommendItemHolder extends RecyclerView.ViewHolder {
        public TextView titleView, subtitleView;
        public SimpleDraweeView imageView;
        public RecommendItemHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.item_title);
            subtitleView = (TextView) itemView.findViewById(R.id.item_subtitle);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.item_image);
        }
    }
}

/*
 * Shows one full-width row per recommend category, each holding a title and a nested three-column
 * grid of that category's goods. Row height and the grid layout manager are set once when a holder
 * is created. Binding sets a floor-style title and gives the nested RecyclerView a fresh
 * RecommendItemAdapter for that category. That replaces any adapter left from an earlier binding
 * of the reused row.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.RecommendBean;
import cc.android.supu.bean.RecommendListBean;
import cc.android.supu.util.ScreenUtils;

public class RecommendAdapterOld extends BaseAdapter {

    private RecommendBean recommend;
    private Activity activity;

    public RecommendAdapterOld(RecommendBean recommend, Activity activity) {
        this.recommend = recommend;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend, parent, false);
        RecyclerView.ViewHolder holder = new RecommendRowHolder(convertView);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Row height is two-thirds of the screen width plus 40 dp; for example, a 1080 px screen
        // gives 720 px plus dpToPx(40).
        layoutParams.height = ScreenUtils.getScreenWidth(activity) * 2 / 3 + ScreenUtils.dpToPx(40);
        layoutParams.width = ScreenUtils.getScreenWidth(activity);
        holder.itemView.setLayoutParams(layoutParams);

        // A new layout manager is created per holder because a RecyclerView layout manager can be
        // attached to only one RecyclerView.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ((RecommendRowHolder) holder).gridView.setLayoutManager(gridLayoutManager);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecommendRowHolder recommendRowHolder = (RecommendRowHolder) holder;
        // The title is the one-based row number followed by "F" and the category name; for
        // example, position 0 reads "1F " plus that name.
        recommendRowHolder.titleView.setText((position + 1) + "F " + getRecommendItem(position).getCategoryName());

        // A new adapter per bind means the nested grid rebuilds its cells each time the row is
        // bound.
        RecommendItemAdapter recommendItemAdapter = new RecommendItemAdapter(getRecommendItem(position), activity);
        ((RecommendRowHolder) holder).gridView.setAdapter(recommendItemAdapter);

    }

    @Override
    public int getItemCount() {
        // A null recommend gives zero rows; otherwise its recommend list must not be null.
        return recommend == null ? 0 : recommend.getRecommendList().size();
    }

    private RecommendListBean getRecommendItem(int position) {
        // No bounds check, so position must be below getItemCount.
        return recommend.getRecommendList().get(position);
    }


    private class RecommendRowHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RecyclerView gridView;

        public RecommendRowHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            gridView = (RecyclerView) itemView.findViewById(R.id.item_rv_grid);
        }
    }
}

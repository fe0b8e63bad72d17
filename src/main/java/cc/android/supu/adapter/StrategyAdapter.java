/*
 * Shows one row for each strategy in the given StrategyBean. Each row is a title above a nested
 * three-column RecyclerView of that strategy's items. onCreateViewHolder sizes each row and gives
 * its grid a layout manager. onBindViewHolder sets the title and puts a fresh ItemAdapter on the
 * grid, so a recycled row shows the new strategy's items. ItemAdapter binds each item's name,
 * first slogan and small image into ItemHolder's cached views.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.StrategyBaseBean;
import cc.android.supu.bean.StrategyBean;
import cc.android.supu.bean.StrategyItemBaseBen;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.ScreenUtils;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The older recommend page's list (FragmentRecommend): one row per strategy of the shown group, its
 * name above a three-column grid of its items, rows sized as RecommendAdapterOld's floors (the
 * height FragmentRecommend.resizeRecyclerView reserves for each).
 */
public class StrategyAdapter extends BaseAdapter {

    private StrategyBean strategy;
    private Activity activity;

    public StrategyAdapter(StrategyBean strategy, Activity activity) {
        this.strategy = strategy;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend, parent, false);
        StrategyRowHolder holder = new StrategyRowHolder(convertView);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Height is two thirds of the screen width plus 40 dp. For example, on a 1080 px screen
        // where dpToPx(40) is 120, it is 1080 * 2 / 3 + 120 = 840 px. The multiply comes before
        // the integer divide, so no fraction is dropped early.
        layoutParams.height = ScreenUtils.getScreenWidth(activity) * 2 / 3 + ScreenUtils.dpToPx(40);
        layoutParams.width = ScreenUtils.getScreenWidth(activity);
        holder.itemView.setLayoutParams(layoutParams);
        // Set once per created row. Binding only swaps the adapter, so the same layout manager
        // serves every strategy the row later shows.
        holder.gridView.setLayoutManager(new GridLayoutManager(activity, 3));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StrategyRowHolder rowHolder = (StrategyRowHolder) holder;
        // A non-null strategy must return a non-null list here and in getItemCount, since both
        // call into it directly.
        StrategyBaseBean row = strategy.getStrategyList().get(position);
        rowHolder.titleView.setText(row.getStrategyName());
        // A new ItemAdapter is made on each bind because each one is tied to a single strategy
        // row.
        rowHolder.gridView.setAdapter(new ItemAdapter(row));
    }

    @Override
    public int getItemCount() {
        // A null strategy gives an empty list.
        return strategy == null ? 0 : strategy.getStrategyList().size();
    }

    private class StrategyRowHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        RecyclerView gridView;

        StrategyRowHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            gridView = (RecyclerView) itemView.findViewById(R.id.item_rv_grid);
        }
    }

    /** One strategy's items: name, first slogan and small image. */
    private static class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {
        /**
         * The strategy whose items fill this grid. It is fixed for the adapter's life.
         */
        private final StrategyBaseBean row;

        ItemAdapter(StrategyBaseBean row) {
            this.row = row;
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            StrategyItemBaseBen item = row.getStrategyItemList().get(position);
            holder.titleView.setText(item.getStrategyItemName());
            holder.subtitleView.setText(item.getStrategyItemSlogan1());
            holder.imageView.setImageURI(ImageUtil.getSmallImageUri(item.getStrategyItemSmallImage()));
        }

        @Override
        public int getItemCount() {
            // A strategy with a null item list shows an empty grid, so onBindViewHolder is never
            // called for it.
            return row.getStrategyItemList() == null ? 0 : row.getStrategyItemList().size();
        }
    }

    private static class ItemHolder extends RecyclerView.ViewHolder {
        TextView titleView, subtitleView;
        SimpleDraweeView imageView;

        /**
         * The three views are found once when the cell is inflated and then reused on every bind.
         */
        ItemHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.item_title);
            subtitleView = (TextView) itemView.findViewById(R.id.item_subtitle);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.item_image);
        }
    }
}

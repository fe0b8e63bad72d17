/*
 * Binds a list of suits into rows, each with a title and a horizontal RecyclerView of the suit's
 * goods. Each bind sizes the inner list to the goods count and gives it a new SuitHGoodsAdapter.
 * It also hooks a listener that carries the suit's index, so a tap on any goods item opens the
 * detail screen for the whole suit, keyed by its id.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.activity.SuitDetailActivity_;
import cc.android.supu.bean.SuitBean;
import cc.android.supu.util.ScreenUtils;

import java.util.List;

public class SuitHAdapter extends BaseAdapter {

    /**
     * Held by reference as passed in. A null list gives a count of zero, while getSuit expects a
     * list that holds the bound index.
     */
    private List<SuitBean> suits;
    Activity activity;
    public SuitHAdapter(List<SuitBean> suits, Activity activity){
        this.suits = suits;
        this.activity = activity;
    }
    @Override
    public int getItemCount() {
        return suits!=null ? suits.size() : 0;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suit_h, parent ,false);
        return new SuitHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SuitHolder vh = (SuitHolder) holder;

        // Size the horizontal goods list so that all items fit side by side
        ViewGroup.LayoutParams params = vh.goodsList.getLayoutParams();
        params.height = ScreenUtils.dpToPx(70);
        int width = ScreenUtils.dpToPx(79);
        // Width is the goods count times 79dp minus 15dp, so three goods give 3 × 79 − 15 = 222dp
        // before conversion to pixels. A null goods list counts as zero goods.
        params.width = (getSuit(position).getGoodsList()==null? 0:getSuit(position).getGoodsList().size()) * width - ScreenUtils.dpToPx(15);
        vh.goodsList.setLayoutParams(params);
        // A new inner adapter on each bind, so a recycled row never shows the goods of the suit it
        // held before.
        SuitHGoodsAdapter adapter= new SuitHGoodsAdapter(getSuit(position).getGoodsList());
        vh.goodsList.setAdapter(adapter);
        // The listener keeps the outer position, which is the suit's index at bind time, not the
        // index of the tapped goods item.
        adapter.setListener(new SuitHItemClickListener(position));
        vh.title.setText(getSuit(position).getTitle());
    }

    SuitBean getSuit(int position){
        return suits.get(position);
    }
    private class SuitHolder extends RecyclerView.ViewHolder {
        public RecyclerView goodsList;
        public TextView title;
        public SuitHolder(View itemView) {
            super(itemView);
            goodsList = ((RecyclerView)itemView.findViewById(R.id.rv_suit));
            // The layout manager is set once per holder, since the inner RecyclerView survives
            // recycling and only its adapter changes on each bind.
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            goodsList.setLayoutManager(layoutManager);
            title = (TextView) itemView.findViewById(R.id.item_title);

        }
    }

    private class SuitHItemClickListener implements cc.android.supu.view.OnItemClickListener {
        private int position = -1;
        SuitHItemClickListener(int position){
            this.position = position;
        }
        @Override
        public void onItemClick(View view, int position) {
            SuitDetailActivity_.intent(activity)
                    .decorationId(getSuit(this.position).getId())
                    .start();
        }
    }
}

/*
 * Shows each suit as a vertical card with its title, package price, savings, struck-through
 * original price, an embedded list of its goods and an add-to-cart button. Prices arrive as
 * strings from SuitBean and go through MoneyFormat. The add-to-cart tap hands the suit index back
 * to SuitListActivity.addToCart, and a tap on any goods row opens the suit's detail screen.
 */
package cc.android.supu.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.activity.SuitDetailActivity_;
import cc.android.supu.activity.SuitListActivity;
import cc.android.supu.bean.SuitBean;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.view.MyListView;

import java.util.List;

public class SuitVAdapter extends BaseAdapter {

    private List<SuitBean> suits;
    /**
     * Typed as SuitListActivity rather than Activity because the cart button calls its addToCart.
     */
    SuitListActivity activity;
    public SuitVAdapter(List<SuitBean> suits, SuitListActivity activity){
        this.suits = suits;
        this.activity = activity;
    }
    @Override
    public int getItemCount() {
        return suits!=null ? suits.size() : 0;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suit_v, parent, false);
        return new SuitVHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SuitVHolder vh = (SuitVHolder) holder;
        // A new SuitVGoodsAdapter on each bind, so a recycled card never keeps the goods of an
        // earlier suit.
        SuitVGoodsAdapter adapter = new SuitVGoodsAdapter(getSuit(position).getGoodsList());
        vh.goodsListView.setAdapter(adapter);
        vh.titleView.setText(getSuit(position).getTitle());
        vh.suitPriceView.setText("套餐价 "+MoneyFormat.formatPrice(getSuit(position).getPackPrice()));
        // Savings are the original price minus the package price, after parseDoubleSafe on both
        // strings. For example, "199" and "159" give 40.0 before formatting.
        vh.discountView.setText("立省"+MoneyFormat.formatPriceFromDouble(MoneyFormat.parseDoubleSafe(getSuit(position).getOriginPackPrice()) - MoneyFormat.parseDoubleSafe(getSuit(position).getPackPrice())));
        vh.originalPriceView.setText("原价"+MoneyFormat.formatPrice(getSuit(position).getOriginPackPrice()));
        // strike through the original price
        vh.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        // Both listeners capture the suit position at bind time and are replaced on every bind.
        vh.addCartButton.setOnClickListener(new SuitVClickListener(position));
        vh.goodsListView.setOnItemClickListener(new SuitVItemClickListener(position));
    }

    SuitBean getSuit(int position){
        return suits.get(position);
    }
    private class SuitVHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView discountView;
        public TextView suitPriceView;
        public TextView originalPriceView;
        public MyListView goodsListView;
        public Button addCartButton;
        public SuitVHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.item_title);
            discountView = (TextView)itemView.findViewById(R.id.item_discount);
            suitPriceView = (TextView) itemView.findViewById(R.id.item_suit_price);
            originalPriceView = (TextView) itemView.findViewById(R.id.item_original_price);
            goodsListView = (MyListView) itemView.findViewById(R.id.item_goods_lv);
            addCartButton = (Button) itemView.findViewById(R.id.item_add_cart);
        }
    }

    private class SuitVClickListener implements View.OnClickListener {
        private int position = -1;
        SuitVClickListener(int position){
            this.position = position;
        }
        @Override
        public void onClick(View v) {
            // Passes the suit index, not the suit, so the index only has meaning against the list
            // this adapter was built with.
            activity.addToCart(position);
        }
    }

    private class SuitVItemClickListener implements AdapterView.OnItemClickListener {
        private int position = -1;
        SuitVItemClickListener(int position){
            this.position = position;
        }
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The goods row position is ignored. The detail screen gets the id of the suit this
            // card was bound to.
            SuitDetailActivity_.intent(activity).decorationId(getSuit(this.position).getId()).start();
        }
    }
}

/*
 * Lists the suits of an order. Each row holds a nested list of the suit's goods and a title chosen
 * by pack type. Taps on a nested goods row go to SuitGoodsItemClickListener. That listener uses
 * the suit index kept here and the nested row index to open the goods' details, reading the
 * package-visible context field.
 */
package cc.android.supu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.CartSuitBean;
import cc.android.supu.view.MyListView;

import java.util.List;

public class ComputeSuitAdapter extends android.widget.BaseAdapter {


    private List<CartSuitBean> suits;

    Context context;

    public ComputeSuitAdapter(List<CartSuitBean> suits, Context context) {
        this.suits = suits;
        this.context = context;
    }

    @Override
    public int getCount() {
        return suits != null ? suits.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return getSuit(i);
    }

    public CartSuitBean getSuit(int i) {
        return suits.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null)
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_compute_suit, null);

        MyListView mlvGoods = ViewHolders.findCachedView(view, R.id.item_lv_goods);
        // A new nested adapter and a new listener are set on every bind, so a reused row always
        // shows the suit at i.
        mlvGoods.setAdapter(new SuitCartGoodsAdapter(getSuit(i), getSuit(i).getSuitNum()));
        mlvGoods.setOnItemClickListener(new SuitGoodsItemClickListener(this, i));

        // The first goods of the suit decides the title, so each suit needs at least one goods
        // entry. Only pack type 1 leaves the title visible.
        TextView tvTitle = ViewHolders.findCachedView(view, R.id.item_title);
        // 包装类型: 1 优惠套装, 2 单品组合, 3 大礼包
        if (getSuit(i).getSuitGoods().get(0).getMandatedPackType() == 2) {
            tvTitle.setText("单品组合");
            tvTitle.setVisibility(View.GONE);
        } else if (getSuit(i).getSuitGoods().get(0).getMandatedPackType() == 1) {
            tvTitle.setText("优惠套装");
            tvTitle.setVisibility(View.VISIBLE);
        } else if (getSuit(i).getSuitGoods().get(0).getMandatedPackType() == 3) {
            tvTitle.setText("大礼包");
            tvTitle.setVisibility(View.GONE);
        }

        return view;
    }
}

/*
 * Opens goods details for a tap inside a suit's nested goods list. position is the suit's row in
 * ComputeSuitAdapter, and the item index i picks the goods within that suit.
 */
package cc.android.supu.adapter;

import android.view.View;
import android.widget.AdapterView;

import cc.android.supu.activity.GoodDetailsActivity_;

class SuitGoodsItemClickListener implements AdapterView.OnItemClickListener {
    final int position;
    final ComputeSuitAdapter adapter;

    SuitGoodsItemClickListener(ComputeSuitAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        GoodDetailsActivity_.intentFor(adapter.context)
                .goodsId(adapter.getSuit(position).getSuitGoods().get(i).getGoodsId())
                .start();
    }
}

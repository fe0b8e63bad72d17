/*
 * Opens the goods detail screen, started from the cart fragment, for a good tapped in a suit's
 * nested list.
 */
package cc.android.supu.adapter;

import android.view.View;
import android.widget.AdapterView;

import cc.android.supu.activity.GoodDetailsActivity_;

class CartSuitGoodsItemClickListener implements AdapterView.OnItemClickListener {
    final CartSuitAdapter adapter;
    final int position;

    CartSuitGoodsItemClickListener(CartSuitAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
        // position picks the suit in this adapter and position2 the good within it, so the nested
        // rows must follow getSuitGoods order.
        GoodDetailsActivity_.intentFor(adapter.fragment)
                .goodsId(adapter.getSuitAt(position).getSuitGoods().get(position2).getGoodsId()).start();
    }
}

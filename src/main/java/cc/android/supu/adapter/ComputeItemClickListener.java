/*
 * Item click handler for the inner goods list of one cart entry: the captured position picks the
 * entry in the adapter, and the clicked index picks the goods whose details page opens.
 */
package cc.android.supu.adapter;

import android.view.View;
import android.widget.AdapterView;

import cc.android.supu.activity.GoodDetailsActivity_;

class ComputeItemClickListener implements AdapterView.OnItemClickListener {
    final ComputeAdapter adapter;
    final int position;

    ComputeItemClickListener(ComputeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parentView, View view, int listID, long itemId) {

        GoodDetailsActivity_.intentFor(adapter.context).goodsId(adapter.getCartItem(position).getGoodsList().get(listID).getGoodsId()).start();
    }
}

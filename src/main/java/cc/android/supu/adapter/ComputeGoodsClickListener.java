/*
 * Opens the goods detail screen when a row of a ComputeGoodsAdapter is tapped. It reads that row's
 * goods id from the adapter's item at the stored position and starts the activity from the
 * adapter's context.
 */
package cc.android.supu.adapter;

import android.view.View;

import cc.android.supu.activity.GoodDetailsActivity_;
import cc.android.supu.bean.CartGoodsBean;

class ComputeGoodsClickListener implements View.OnClickListener {
    final int position;
    final ComputeGoodsAdapter adapter;

    ComputeGoodsClickListener(ComputeGoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The item at this position must be a CartGoodsBean for the cast to succeed.
        GoodDetailsActivity_.intentFor(adapter.context)
                .goodsId(((CartGoodsBean) adapter.getItem(position)).getGoodsId())
                .start();
    }
}

/*
 * Opens the goods detail screen for a tapped boutique sale goods row. It uses the goods id at that
 * position in the activity's pager list and the activity itself as context.
 */
package cc.android.supu.activity;

import android.view.View;

import cc.android.supu.view.OnItemClickListener;

class BoutiqueSaleGoodsItemClickListener implements OnItemClickListener{

    final BoutiqueSaleGoodsActivity activity;

    BoutiqueSaleGoodsItemClickListener(BoutiqueSaleGoodsActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        GoodDetailsActivity_.intentFor(activity)
                .goodsId(activity.pager.getList().get(position).getGoodsId())
                .start();
    }
}

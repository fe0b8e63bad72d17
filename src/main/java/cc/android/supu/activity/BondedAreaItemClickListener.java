/*
 * Opens the goods detail screen for a tapped bonded-area goods row; taps on a view whose id is
 * item_goods_activity do nothing.
 */
package cc.android.supu.activity;

import android.view.View;

import cc.android.supu.R;
import cc.android.supu.view.OnItemClickListener;

class BondedAreaItemClickListener implements OnItemClickListener{

    final BondedAreaActivity activity;

    BondedAreaItemClickListener(BondedAreaActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.item_goods_activity:

                break;

            default:
                // The package id is the id of the first entry in the goods' mandated package list,
                // or an empty string when that list is empty; e.g. a list of two packages passes
                // the first one's id.
                GoodDetailsActivity_.intentFor(activity)
                        .goodsId(activity.goodsList.getPageInfo().getList().get(position).getGoodsId())
                        .packageId(activity.goodsList.getPageInfo().getList().get(position).getGoodsPackageMandatedList().size() > 0 ? activity.goodsList.getPageInfo().getList().get(position).getGoodsPackageMandatedList().get(0).getId() : "")
                        .start();
                break;
        }
    }
}

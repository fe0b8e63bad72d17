/*
 * Opens the goods detail screen for a tapped goods row and picks the package to open it with from
 * the goods' mandated packages. The chosen id is stored in the activity's packageId field before
 * launch, so it stays there after the tap. Taps on a view whose id is item_goods_activity are
 * ignored.
 */
package cc.android.supu.activity;

import android.view.View;

import cc.android.supu.R;
import cc.android.supu.view.OnItemClickListener;

class BoutiqueSaleDetailsItemClickListener implements OnItemClickListener{

    final BoutiqueSaleDetailsActivity activity;

    BoutiqueSaleDetailsItemClickListener(BoutiqueSaleDetailsActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.item_goods_activity:

                break;

            default:
                // When no package is marked default, the goods opens with no package.
                activity.packageId = null;
                if (activity.goodsPager.getList().get(position).getGoodsPackageMandatedList().size() > 0) {
                    // Every package is checked, and each one marked default overwrites packageId,
                    // so when several are marked default the last one wins; e.g. A (default) then
                    // B (default) opens with B.
                    for (int i = 0; i < activity.goodsPager.getList().get(position).getGoodsPackageMandatedList().size(); i++) {
                        if (activity.goodsPager.getList().get(position).getGoodsPackageMandatedList().get(i).isDefaultShow()) {
                            activity.packageId = activity.goodsPager.getList().get(position).getGoodsPackageMandatedList().get(i).getId();
                        }
                    }
                }

                GoodDetailsActivity_.intentFor(activity.getActivity())
                        .goodsId(activity.goodsPager.getList().get(position).getGoodsId())
                        .packageId(activity.packageId)
                        .start();
                break;
        }
    }
}

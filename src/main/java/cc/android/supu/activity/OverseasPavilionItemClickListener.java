/*
 * Handles taps on pavilion search-result rows. A tap on the item_goods_activity area is ignored,
 * and any other tap opens the goods detail screen with the row's goods id and a package id.
 */
package cc.android.supu.activity;

import android.view.View;

import cc.android.supu.R;
import cc.android.supu.view.OnItemClickListener;

class OverseasPavilionItemClickListener implements
        OnItemClickListener {
    final OverseasPavilionActivity activity;

    OverseasPavilionItemClickListener(OverseasPavilionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.item_goods_activity:
                break;
            case R.id.ll_goods_name:
                // The ll_goods_name case and the default case build the same intent. The package
                // id is the first mandated package's id, or an empty string when that list is
                // empty: a row with 0 mandated packages passes "".
                GoodDetailsActivity_.intentFor(activity)
                        .goodsId(activity.searchResult.getPageInfo().getList().get(position).getGoodsId())
                        .packageMandatedId(activity.searchResult.getPageInfo().getList().get(position).getGoodsPackageMandatedList().size() > 0 ? activity.searchResult.getPageInfo().getList().get(position).getGoodsPackageMandatedList().get(0).getId() : "")
                        .start();
                break;
            default:
                GoodDetailsActivity_.intentFor(activity)
                        .goodsId(activity.searchResult.getPageInfo().getList().get(position).getGoodsId())
                        .packageMandatedId(activity.searchResult.getPageInfo().getList().get(position).getGoodsPackageMandatedList().size() > 0 ? activity.searchResult.getPageInfo().getList().get(position).getGoodsPackageMandatedList().get(0).getId() : "")
                        .start();
                break;
        }
    }
}

/*
 * Opens the goods detail screen for a tapped item of the goods list, chosen by the id of the
 * parent view: the name row and any other view open the details, while the goods activity view
 * does nothing.
 */
package cc.android.supu.activity;

import android.view.View;

import cc.android.supu.R;
import cc.android.supu.view.OnItemClickListener;

/**
 * GoodsListActivity
 */
class GoodsListItemClickListener implements OnItemClickListener {
    final GoodsListActivity activity;

    GoodsListItemClickListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View parent, int position) {
        switch (parent.getId()) {
            case R.id.ll_goods_name:
                // singlePackId takes the id of the item's first mandated package when the list is
                // non-empty, else an empty string; with two packages, only the first one's id is
                // passed.
                GoodDetailsActivity_.intentFor(activity)
                        .goodsId(activity.goodsListBean.getPageInfo().getList().get(position).getGoodsId())
                        .singlePackId(activity.goodsListBean.getPageInfo().getList().get(position).getGoodsPackageMandatedList().size() > 0 ? activity.goodsListBean.getPageInfo()
                                .getList().get(position).getGoodsPackageMandatedList().get(0).getId() : "")
                        .start();
                break;
            // Taps whose parent is the goods activity view do nothing, so they never open the
            // details.
            case R.id.item_goods_activity:

                break;
            default:
                // This opens the same screen as the name case. position must index the current
                // page list, and the mandated package list must not be null, or size() throws.
                GoodDetailsActivity_.intentFor(activity)
                        .goodsId(activity.goodsListBean.getPageInfo().getList().get(position).getGoodsId())
                        .singlePackId(activity.goodsListBean.getPageInfo().getList().get(position).getGoodsPackageMandatedList().size() > 0 ? activity.goodsListBean.getPageInfo()
                                .getList().get(position).getGoodsPackageMandatedList().get(0).getId() : "")
                        .start();
                break;
        }


    }
}

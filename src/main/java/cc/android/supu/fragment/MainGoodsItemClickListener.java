/*
 * Opens the goods detail screen for a tapped row, passing the goods id of the entry at that
 * position in the fragment's pointBuyingItems list.
 */
package cc.android.supu.fragment;

import android.view.View;

import cc.android.supu.activity.GoodDetailsActivity_;
import cc.android.supu.bean.OpenPurchaseBean;
import cc.android.supu.view.OnItemClickListener;

class MainGoodsItemClickListener implements OnItemClickListener {
    final FragmentMain fragment;

    MainGoodsItemClickListener(FragmentMain fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The entry at the position is cast to OpenPurchaseBean, so any other type stored there
        // throws ClassCastException.
        GoodDetailsActivity_.intentFor(fragment.getActivity())
                .goodsId(((OpenPurchaseBean) fragment.pointBuyingItems.get(position)).getGoodsId())
                .start();
    }
}

/*
 * Opens the goods detail screen for a tapped cabbage-area row. It uses the goods id at that
 * position in the pager list and getActivity() as context.
 */
package cc.android.supu.activity;

import android.view.View;

import cc.android.supu.view.OnItemClickListener;

class CabbageAreaItemClickListener implements OnItemClickListener{

    final CabbageAreaActivity activity;

    CabbageAreaItemClickListener(CabbageAreaActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        GoodDetailsActivity_.intentFor(activity.getActivity())
                .goodsId(activity.pager.getList().get(position).getGoodsId())
                .start();
    }
}

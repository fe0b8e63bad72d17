/*
 * Opens the goods detail screen for a tapped row, passing the goods id of the entry at that
 * position in the activity's goods list, which is cast to ActListBean.
 */
package cc.android.supu.activity;

import android.view.View;

import cc.android.supu.bean.ActListBean;
import cc.android.supu.view.OnItemClickListener;

class ActGoodsItemClickListener implements OnItemClickListener{

    final ActGoodsActivity activity;

    ActGoodsItemClickListener(ActGoodsActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        GoodDetailsActivity_.intentFor(activity.getActivity())
                .goodsId(((ActListBean) activity.goodsBeans.get(position)).getGoodsID())
                .start();
    }
}

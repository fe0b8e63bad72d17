/*
 * Opens the goods detail screen for a tapped favourite. Only the goods id from the pager's list is
 * passed, and a slide-from-right transition is applied.
 */
package cc.android.supu.fragment;

import android.view.View;

import cc.android.supu.R;
import cc.android.supu.activity.GoodDetailsActivity_;
import cc.android.supu.bean.CollectionGoodsBean;
import cc.android.supu.view.OnItemClickListener;

class CollectGoodsItemClickListener
    implements OnItemClickListener
{

    final FragmentCollectGoods goods;

    CollectGoodsItemClickListener(FragmentCollectGoods fragmentcollectgoods)
    {
        goods = fragmentcollectgoods;
    }

    @Override
    public void onItemClick(View view, int i)
    {
        // Position i must be a valid index into pager.getList(). Only the goods id is handed to
        // the detail screen.
        GoodDetailsActivity_.intentFor(goods.getActivity()).goodsId(goods.pager.getList().get(i).getGoodsId()).start();
        // overridePendingTransition follows start, so it applies to the transition that start just
        // requested.
        goods.getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
    }
}

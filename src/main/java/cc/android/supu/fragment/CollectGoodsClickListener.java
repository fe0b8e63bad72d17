/*
 * Forwards a click to the collected-goods fragment's onErrorClick handler, passing the clicked
 * view along unchanged.
 */
package cc.android.supu.fragment;

import android.view.View;

class CollectGoodsClickListener
    implements android.view.View.OnClickListener
{

    final FragmentCollectGoods_ goods;

    CollectGoodsClickListener(FragmentCollectGoods_ fragmentcollectgoods_)
    {
        goods = fragmentcollectgoods_;
    }

    @Override
    public void onClick(View view)
    {
        goods.onErrorClick(view);
    }
}

/*
 * Empty-state action for the collected-goods list. It launches the home screen from the fragment's
 * activity and does not finish the current one.
 */
package cc.android.supu.fragment;

import cc.android.supu.activity.HomeActivity_;
import cc.android.supu.view.LoadingView;

class CollectGoodsHomeListener
    implements LoadingView.EmptyActionListener
{

    final FragmentCollectGoods goods;

    CollectGoodsHomeListener(FragmentCollectGoods fragmentcollectgoods)
    {
        goods = fragmentcollectgoods;
    }

    @Override
    public void onEmptyAction()
    {
        HomeActivity_.createIntentBuilder(goods.getActivity()).start();
    }
}

/*
 * When the loading view's retry is used, reloads the promotion goods by calling loadPromotionGoods
 * with argument 0.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

class RushToPurchaseLoadListener
    implements LoadingView.LoadingRetryListener
{

    final RushToPurchaseActivity activity;

    RushToPurchaseLoadListener(RushToPurchaseActivity rushtopurchaseactivity)
    {
        activity = rushtopurchaseactivity;
    }

    @Override
    public void onRetry()
    {
        activity.loadPromotionGoods(0);
    }
}

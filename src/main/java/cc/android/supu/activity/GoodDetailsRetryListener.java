/*
 * On retry, reloads whichever source the detail screen was opened with. It checks goodsId, then
 * goodsSn, then shopId; the first non-blank one decides the load, and nothing is loaded if all
 * three are blank.
 */
package cc.android.supu.activity;

import cc.android.supu.util.StringUtils;
import cc.android.supu.view.LoadingView;

/**
 *  GoodDetailsActivity
 */
class GoodDetailsRetryListener implements LoadingView.LoadingRetryListener {
    final GoodDetailsActivity activity;

    GoodDetailsRetryListener(GoodDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        if (!StringUtils.isNullOrBlank(activity.goodsId)) {
            activity.loadGoodsInfo();
        } else if (!StringUtils.isNullOrBlank(activity.goodsSn)) {
            activity.loadSku();
        }  else if (!StringUtils.isNullOrBlank(activity.shopId)) {
            activity.loadShop();
        }
    }
}

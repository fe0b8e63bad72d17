package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the bonded purchase info row (R.id.more_purchaseInfo_bao). Forwards the click to MoreActivity.handleClick.
 */
class MorePurchaseInfoBaoClickListener implements View.OnClickListener {

    final MoreActivity activity;

    MorePurchaseInfoBaoClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleClick(v);
    }
}

package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the overseas purchase info row (R.id.more_purchaseInfo_sea). Forwards the click to MoreActivity.handleClick.
 */
class MorePurchaseInfoSeaClickListener implements View.OnClickListener {

    final MoreActivity activity;

    MorePurchaseInfoSeaClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleClick(v);
    }
}

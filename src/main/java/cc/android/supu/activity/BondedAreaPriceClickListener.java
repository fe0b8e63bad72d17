package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the price sort row (R.id.rl_price). Forwards the click to BondedAreaActivity.onViewClick.
 */
class BondedAreaPriceClickListener implements View.OnClickListener {

    final BondedAreaActivity activity;

    BondedAreaPriceClickListener(BondedAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onViewClick(v);
    }
}

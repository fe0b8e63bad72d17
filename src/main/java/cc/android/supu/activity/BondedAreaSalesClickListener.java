package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the sales sort row (R.id.rl_sales). Forwards the click to BondedAreaActivity.onViewClick.
 */
class BondedAreaSalesClickListener implements View.OnClickListener {

    final BondedAreaActivity activity;

    BondedAreaSalesClickListener(BondedAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onViewClick(v);
    }
}

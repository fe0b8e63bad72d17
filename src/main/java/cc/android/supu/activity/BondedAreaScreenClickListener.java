package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the filter row (R.id.rl_screen). Forwards the click to BondedAreaActivity.onViewClick.
 */
class BondedAreaScreenClickListener implements View.OnClickListener {

    final BondedAreaActivity activity;

    BondedAreaScreenClickListener(BondedAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onViewClick(v);
    }
}

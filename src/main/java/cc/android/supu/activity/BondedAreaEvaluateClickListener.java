package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the evaluation sort row (R.id.rl_evaluate). Forwards the click to BondedAreaActivity.onViewClick.
 */
class BondedAreaEvaluateClickListener implements View.OnClickListener {

    final BondedAreaActivity activity;

    BondedAreaEvaluateClickListener(BondedAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onViewClick(v);
    }
}

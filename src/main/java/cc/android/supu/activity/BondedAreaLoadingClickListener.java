package cc.android.supu.activity;

import android.view.View;

/**
 * Click on BondedAreaActivity's loading view (R.id.loading): reloads the goods list.
 */
class BondedAreaLoadingClickListener implements View.OnClickListener {

    final BondedAreaActivity activity;

    BondedAreaLoadingClickListener(BondedAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reload();
    }
}

package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the error view (R.id.error_view): retry. Forwards the click to BoutiqueSalesActivity.onViewClicked.
 */
class BoutiqueSalesBackClickListener implements View.OnClickListener {

    final BoutiqueSalesActivity activity;

    BoutiqueSalesBackClickListener(BoutiqueSalesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onViewClicked(v);
    }
}

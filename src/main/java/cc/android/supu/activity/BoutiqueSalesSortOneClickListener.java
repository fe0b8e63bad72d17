package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the first sort control (R.id.sort_one_container). Forwards the click to BoutiqueSalesActivity.onViewClicked.
 */
class BoutiqueSalesSortOneClickListener implements View.OnClickListener {

    final BoutiqueSalesActivity activity;

    BoutiqueSalesSortOneClickListener(BoutiqueSalesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onViewClicked(v);
    }
}

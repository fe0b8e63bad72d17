package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the second sort control (R.id.sort_two_container). Forwards the click to BoutiqueSalesActivity.onViewClicked.
 */
class BoutiqueSalesSortTwoClickListener implements View.OnClickListener {

    final BoutiqueSalesActivity activity;

    BoutiqueSalesSortTwoClickListener(BoutiqueSalesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onViewClicked(v);
    }
}

package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the list/grid toggle (R.id.layout_toggle_container). Forwards the click to BoutiqueSalesActivity.onViewClicked.
 */
class BoutiqueSalesSortClickListener implements View.OnClickListener {

    final BoutiqueSalesActivity activity;

    BoutiqueSalesSortClickListener(BoutiqueSalesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onViewClicked(v);
    }
}

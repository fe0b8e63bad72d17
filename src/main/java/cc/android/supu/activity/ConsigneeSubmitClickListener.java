package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the submit button (R.id.consignee_submit). Forwards the click to ConsigneeDetailActivity.onActionClick.
 */
class ConsigneeSubmitClickListener implements View.OnClickListener {

    final ConsigneeDetailActivity activity;

    ConsigneeSubmitClickListener(ConsigneeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onActionClick(v);
    }
}

package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the delete button (R.id.consignee_del). Forwards the click to ConsigneeDetailActivity.onActionClick.
 */
class ConsigneeDeleteClickListener implements View.OnClickListener {

    final ConsigneeDetailActivity activity;

    ConsigneeDeleteClickListener(ConsigneeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onActionClick(v);
    }
}

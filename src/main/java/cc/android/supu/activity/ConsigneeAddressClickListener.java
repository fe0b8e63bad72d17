package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the address field (R.id.consignee_addressId). Forwards the click to ConsigneeDetailActivity.onActionClick.
 */
class ConsigneeAddressClickListener implements View.OnClickListener {

    final ConsigneeDetailActivity activity;

    ConsigneeAddressClickListener(ConsigneeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onActionClick(v);
    }
}

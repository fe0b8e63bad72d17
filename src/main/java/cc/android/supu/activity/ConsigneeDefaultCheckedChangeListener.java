package cc.android.supu.activity;

import android.widget.CompoundButton;

/**
 * Checked change of ConsigneeDetailActivity's default switch (R.id.consignee_isDefault). Forwards
 * the change to ConsigneeDetailActivity.onDefaultChanged.
 */
class ConsigneeDefaultCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final ConsigneeDetailActivity activity;

    ConsigneeDefaultCheckedChangeListener(ConsigneeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.onDefaultChanged(buttonView, isChecked);
    }
}

package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the top bar (R.id.top). Forwards the click to ConsigneeActivity.onTopClick.
 */
class ConsigneeTopClickListener implements View.OnClickListener {

    final ConsigneeActivity activity;

    ConsigneeTopClickListener(ConsigneeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTopClick(v);
    }
}

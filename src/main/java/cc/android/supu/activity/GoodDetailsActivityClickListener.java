/*
 * Handles taps on an entry of the detail activity's activity adapter list. An entry whose act type
 * is above 100 only shows its topic as a toast; any other entry opens the activity goods screen
 * with its topic, id, icon and slogan.
 */
package cc.android.supu.activity;

import android.view.View;
import android.widget.AdapterView;

import cc.android.supu.common.CustomToast;

/**
 * GoodDetailsActivity
 */
class GoodDetailsActivityClickListener implements AdapterView.OnItemClickListener {
    final GoodDetailsActivity activity;

    GoodDetailsActivityClickListener(GoodDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Type 101 or more gives the toast, while 100 and below, e.g. 3, opens the goods screen.
        // The list is read afresh at each use, so position must index the adapter's current list
        // or get throws.
        if (activity.activityAdapter.getActivityList().get(position)
                .getActType() > 100) {
            CustomToast.showToast(activity.activityAdapter.getActivityList().get(position).getActTopic(), activity.getActivity());
        } else {
            ActGoodsActivity_.intent(activity.getActivity())
                    .title(activity.activityAdapter.getActivityList().get(position)
                            .getActTopic())
                    .actId(activity.activityAdapter.getActivityList().get(position)
                            .getId())
                    .actIcon(activity.activityAdapter.getActivityList().get(position).getActIcon())
                    .actSlogon(activity.activityAdapter.getActivityList().get(position).getActSlogon())
                    .start();
        }
    }
}

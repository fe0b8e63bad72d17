package cc.android.supu.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item click of the message list (R.id.message_list). Forwards the clicked row to StationWithinActivity.onItemClick.
 */
class StationItemClickListener implements AdapterView.OnItemClickListener {

    final StationWithinActivity activity;

    StationItemClickListener(StationWithinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onItemClick();
    }
}

package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the error view (R.id.message_errV): retry. Forwards the click to StationWithinActivity.onErrorViewClick.
 */
class StationErrorClickListener implements View.OnClickListener {

    final StationWithinActivity activity;

    StationErrorClickListener(StationWithinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onErrorViewClick(v);
    }
}

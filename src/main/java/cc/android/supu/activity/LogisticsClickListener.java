package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the empty panel (R.id.layout_empty). Forwards the click to LogisticsActivity.onEmptyClick.
 */
class LogisticsClickListener implements View.OnClickListener {

    final LogisticsActivity activity;

    LogisticsClickListener(LogisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onEmptyClick(v);
    }
}

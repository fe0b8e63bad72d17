package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the reduce button (R.id.btn_reduce). Forwards the click to BackEditActivity.onClick.
 */
class ReduceClickListener implements View.OnClickListener {

    final BackEditActivity activity;

    ReduceClickListener(BackEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}

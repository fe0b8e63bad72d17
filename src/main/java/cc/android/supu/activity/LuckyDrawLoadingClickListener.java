package cc.android.supu.activity;

import android.view.View;

/**
 * Click on LuckyDrawActivity's loading view (R.id.loading): loads the award list again.
 */
class LuckyDrawLoadingClickListener implements View.OnClickListener {

    final LuckyDrawActivity activity;

    LuckyDrawLoadingClickListener(LuckyDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadAwardsList();
    }
}

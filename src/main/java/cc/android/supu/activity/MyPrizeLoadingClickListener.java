package cc.android.supu.activity;

import android.view.View;

/**
 * Click on MyPrizeActivity's loading view (R.id.loading): requests the prizes again from page 1,
 * like MyPrizeRetryListener.
 */
class MyPrizeLoadingClickListener implements View.OnClickListener {

    final MyPrizeActivity activity;

    MyPrizeLoadingClickListener(MyPrizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pageIndex = 1;
        activity.requestPrizes(0);
    }
}

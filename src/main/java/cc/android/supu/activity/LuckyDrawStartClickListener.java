package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the start button (R.id.tv_start). Forwards the click to LuckyDrawActivity.onClick.
 */
class LuckyDrawStartClickListener implements View.OnClickListener {

    final LuckyDrawActivity activity;

    LuckyDrawStartClickListener(LuckyDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}

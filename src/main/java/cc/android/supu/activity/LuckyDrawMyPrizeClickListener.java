package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the my-prize button (R.id.btn_my_prize). Forwards the click to LuckyDrawActivity.onClick.
 */
class LuckyDrawMyPrizeClickListener implements View.OnClickListener {

    final LuckyDrawActivity activity;

    LuckyDrawMyPrizeClickListener(LuckyDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}

package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the rules button (R.id.btn_activities_rule). Forwards the click to LuckyDrawActivity.onClick.
 */
class LuckyDrawRuleClickListener implements View.OnClickListener {

    final LuckyDrawActivity activity;

    LuckyDrawRuleClickListener(LuckyDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}

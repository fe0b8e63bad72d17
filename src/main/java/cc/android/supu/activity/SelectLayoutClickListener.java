package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the select row (R.id.rl_select). Forwards the click to BackEditActivity.onClick.
 */
class SelectLayoutClickListener implements View.OnClickListener {

    final BackEditActivity activity;

    SelectLayoutClickListener(BackEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}

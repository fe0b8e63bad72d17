package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the second return type (R.id.ll_change_type2). Forwards the click to BackEditActivity.onClick.
 */
class ChangeType2ClickListener implements View.OnClickListener {

    final BackEditActivity activity;

    ChangeType2ClickListener(BackEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}

package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the first return type (R.id.ll_change_type1). Forwards the click to BackEditActivity.onClick.
 */
class ChangeType1ClickListener implements View.OnClickListener {

    final BackEditActivity activity;

    ChangeType1ClickListener(BackEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}

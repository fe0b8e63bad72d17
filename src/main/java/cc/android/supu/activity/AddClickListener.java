package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the add button (R.id.btn_add) of the return form. Forwards the click to BackEditActivity.onClick.
 */
class AddClickListener implements View.OnClickListener {

    final BackEditActivity activity;

    AddClickListener(BackEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}

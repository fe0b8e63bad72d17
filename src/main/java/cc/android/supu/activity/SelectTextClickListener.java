package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the select text (R.id.tv_select). Forwards the click to BackEditActivity.onClick.
 */
class SelectTextClickListener implements View.OnClickListener {

    final BackEditActivity activity;

    SelectTextClickListener(BackEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}

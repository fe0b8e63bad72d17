package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the empty panel (R.id.empty_layout): retry. Forwards the click to ActActivity.onRetryClick.
 */
class EmptyClickListener implements View.OnClickListener {

    final ActActivity activity;

    EmptyClickListener(ActActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRetryClick(v);
    }
}

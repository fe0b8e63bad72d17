package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the register button (R.id.registButton). Forwards the click to RegistActivity.setContent.
 */
class RegistButtonClickListener implements View.OnClickListener {

    final RegistActivity activity;

    RegistButtonClickListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setContent(v);
    }
}

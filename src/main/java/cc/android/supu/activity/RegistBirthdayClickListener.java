package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the birthday row (R.id.birthdayLayout). Forwards the click to RegistActivity.setContent.
 */
class RegistBirthdayClickListener implements View.OnClickListener {

    final RegistActivity activity;

    RegistBirthdayClickListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setContent(v);
    }
}

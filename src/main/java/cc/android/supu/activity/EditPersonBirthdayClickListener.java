package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the baby birthday field (R.id.info_babybirthday). Forwards the click to EditPersionInfoActivity.onViewClick.
 */
class EditPersonBirthdayClickListener implements View.OnClickListener {

    final EditPersionInfoActivity activity;

    EditPersonBirthdayClickListener(EditPersionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onViewClick(v);
    }
}

/*
 * Forwards clicks on its view to EditPersionInfoActivity_.onViewClick, which the head and submit
 * listeners also call, differing only in the view passed.
 */
package cc.android.supu.activity;

import android.view.View;

/**
 * EditPersionInfoActivity
 */
class EditPersonBirthdayClickListener implements View.OnClickListener {
    final EditPersionInfoActivity_ activity;

    EditPersonBirthdayClickListener(EditPersionInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onViewClick(view);
    }
}

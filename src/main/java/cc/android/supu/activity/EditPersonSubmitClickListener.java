package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the submit button (R.id.btn_submit). Forwards the click to EditPersionInfoActivity.onViewClick.
 */
class EditPersonSubmitClickListener implements View.OnClickListener {

    final EditPersionInfoActivity activity;

    EditPersonSubmitClickListener(EditPersionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onViewClick(v);
    }
}

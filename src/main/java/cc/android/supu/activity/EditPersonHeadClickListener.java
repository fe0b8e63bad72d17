package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the avatar row (R.id.rl_head). Forwards the click to EditPersionInfoActivity.onViewClick.
 */
class EditPersonHeadClickListener implements View.OnClickListener {

    final EditPersionInfoActivity activity;

    EditPersonHeadClickListener(EditPersionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onViewClick(v);
    }
}

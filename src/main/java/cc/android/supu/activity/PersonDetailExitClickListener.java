package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the exit button (R.id.person_detail_exit). Forwards the click to PersonDetailActivity.setContent.
 */
class PersonDetailExitClickListener implements View.OnClickListener {

    final PersonDetailActivity activity;

    PersonDetailExitClickListener(PersonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setContent(v);
    }
}

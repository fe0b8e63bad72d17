package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the message row (R.id.person_detail_message). Forwards the click to PersonDetailActivity.setContent.
 */
class PersonDetailMessageClickListener implements View.OnClickListener {

    final PersonDetailActivity activity;

    PersonDetailMessageClickListener(PersonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setContent(v);
    }
}

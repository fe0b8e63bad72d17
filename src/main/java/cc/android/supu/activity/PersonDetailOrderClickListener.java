package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the orders row (R.id.person_detail_order). Forwards the click to PersonDetailActivity.setContent.
 */
class PersonDetailOrderClickListener implements View.OnClickListener {

    final PersonDetailActivity activity;

    PersonDetailOrderClickListener(PersonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setContent(v);
    }
}

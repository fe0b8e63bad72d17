package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the unpaid button (R.id.person_detail_paycount). Forwards the click to PersonDetailActivity.setContent.
 */
class PersonDetailPaycountClickListener implements View.OnClickListener {

    final PersonDetailActivity activity;

    PersonDetailPaycountClickListener(PersonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setContent(v);
    }
}

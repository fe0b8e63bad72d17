package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the coupons row (R.id.person_detail_ticket). Forwards the click to PersonDetailActivity.setContent.
 */
class PersonDetailTicketClickListener implements View.OnClickListener {

    final PersonDetailActivity activity;

    PersonDetailTicketClickListener(PersonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setContent(v);
    }
}

package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the address row (R.id.person_detail_address). Forwards the click to PersonDetailActivity.setContent.
 */
class PersonDetailAddressClickListener implements View.OnClickListener {

    final PersonDetailActivity activity;

    PersonDetailAddressClickListener(PersonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setContent(v);
    }
}

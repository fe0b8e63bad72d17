package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the evaluate button (R.id.person_detail_eaid). Forwards the click to PersonDetailActivity.setContent.
 */
class PersonDetailEaidClickListener implements View.OnClickListener {

    final PersonDetailActivity activity;

    PersonDetailEaidClickListener(PersonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setContent(v);
    }
}

package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the not-received button (R.id.person_detail_noReceipt). Forwards the click to PersonDetailActivity.setContent.
 */
class PersonDetailNoReceiptClickListener implements View.OnClickListener {

    final PersonDetailActivity activity;

    PersonDetailNoReceiptClickListener(PersonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setContent(v);
    }
}

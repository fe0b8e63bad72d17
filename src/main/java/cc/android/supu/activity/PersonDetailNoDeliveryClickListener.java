package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the not-delivered button (R.id.person_detail_noDelivery). Forwards the click to PersonDetailActivity.setContent.
 */
class PersonDetailNoDeliveryClickListener implements View.OnClickListener {

    final PersonDetailActivity activity;

    PersonDetailNoDeliveryClickListener(PersonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setContent(v);
    }
}

/*
 * Forwards each click, together with the clicked view, to the activity's onPayClick.
 */
package cc.android.supu.activity;

import android.view.View;

class PayClickListener implements View.OnClickListener {
    final PayActivity_ activity;

    PayClickListener(PayActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onPayClick(view);
    }
}

/*
 * Sends each click on to the activity's onCountryClick along with the clicked view, the same as
 * the other country click listeners.
 */
package cc.android.supu.activity;

import android.view.View;

class OverseasHomeRetryClickListener implements View.OnClickListener {
    final OverseasHomeActivity_ activity;

    OverseasHomeRetryClickListener(OverseasHomeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onCountryClick(view);
    }
}

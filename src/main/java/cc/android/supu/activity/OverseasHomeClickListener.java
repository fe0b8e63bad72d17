/*
 * Passes every click straight to the activity's onCountryClick, handing over the view that was
 * clicked.
 */
package cc.android.supu.activity;

import android.view.View;

class OverseasHomeClickListener implements View.OnClickListener {
    final OverseasHomeActivity_ activity;

    OverseasHomeClickListener(OverseasHomeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onCountryClick(view);
    }
}

/*
 * Passes each click to the activity's onPayClicked, with the view that was clicked.
 */
package cc.android.supu.activity;

import android.view.View;

class PayDiffClickListener implements View.OnClickListener {
    final PayDiffActivity_ activity;

    PayDiffClickListener(PayDiffActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onPayClicked(view);
    }
}

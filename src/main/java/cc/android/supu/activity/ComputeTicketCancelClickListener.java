/*
 * Delivers a click on its view to the compute activity's onClick, so that handling is done by the
 * activity.
 */
package cc.android.supu.activity;

import android.view.View;

/**
 * ComputeActivity
 */
class ComputeTicketCancelClickListener implements View.OnClickListener {
    final ComputeActivity_ activity;

    ComputeTicketCancelClickListener(ComputeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}

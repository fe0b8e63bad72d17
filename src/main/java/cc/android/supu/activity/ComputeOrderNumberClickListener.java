/*
 * Hands every click on its view to the compute activity's onClick, giving the activity the clicked
 * view to act on.
 */
package cc.android.supu.activity;

import android.view.View;

/**
 * ComputeActivity
 */
class ComputeOrderNumberClickListener implements View.OnClickListener {
    final ComputeActivity_ activity;

    ComputeOrderNumberClickListener(ComputeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}

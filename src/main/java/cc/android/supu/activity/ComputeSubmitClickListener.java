/*
 * Forwards each click on its view to the held compute activity's onClick, passing the same view
 * along.
 */
package cc.android.supu.activity;

import android.view.View;

/**
 * ComputeActivity
 */
class ComputeSubmitClickListener implements View.OnClickListener {
    final ComputeActivity_ activity;

    ComputeSubmitClickListener(ComputeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}

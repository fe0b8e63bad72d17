package cc.android.supu.activity;

import android.view.View;

/**
 * ComputeActivity
 */
class ComputeClickListener6 implements View.OnClickListener {
    final ComputeActivity_ activity;

    ComputeClickListener6(ComputeActivity_ activity) {
        this.activity = activity;
    }

    /**
     * Forwards the click unchanged to the activity's shared onClick handler.
     */
    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}

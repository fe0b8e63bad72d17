/*
 * Relays a click on its view to the held detail activity's onClick, which receives the same view.
 */
package cc.android.supu.activity;

import android.view.View;

/**
 * GoodDetailsActivity
 */
class SuitClickListener implements View.OnClickListener {
    final GoodDetailsActivity_ activity;

    SuitClickListener(GoodDetailsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}

/*
 * Relays clicks on its view to the held activity's onClick; the listener itself does no work and
 * keeps only that reference.
 */
package cc.android.supu.activity;

import android.view.View;

/**
 * GoodDetailsActivity
 */
class CollectionClickListener implements View.OnClickListener {
    final GoodDetailsActivity_ activity;

    CollectionClickListener(GoodDetailsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}

/*
 * Forwards each click on the view it is attached to, along with that view, to the fragment's
 * onRetryClick.
 */
package cc.android.supu.fragment;

import android.view.View;

class ActivitiesClickListener implements View.OnClickListener {
    final FragmentActivities_ fragment;

    ActivitiesClickListener(FragmentActivities_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onRetryClick(view);
    }
}

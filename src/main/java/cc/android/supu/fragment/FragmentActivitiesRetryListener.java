/*
 * Retry handler for the activities loading view. It sets currentPage to 1 and calls
 * loadMessages(1), the same steps a pull-to-refresh takes.
 */
package cc.android.supu.fragment;

import cc.android.supu.view.LoadingView;

class FragmentActivitiesRetryListener
    implements LoadingView.LoadingRetryListener
{

    final FragmentActivities activities;

    FragmentActivitiesRetryListener(FragmentActivities fragmentactivities)
    {
        activities = fragmentactivities;
    }

    @Override
    public void onRetry()
    {
        activities.currentPage = 1;
        activities.loadMessages(1);
    }
}

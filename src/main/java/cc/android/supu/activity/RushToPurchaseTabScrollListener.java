/*
 * Keeps the open purchase fragment's list in step with the tab view by scrolling it to the
 * reported position. Nothing happens while the fragment is null.
 */
package cc.android.supu.activity;

import cc.android.supu.view.CustomTabView;

class RushToPurchaseTabScrollListener
    implements CustomTabView.OnScrollViewListener
{

    final RushToPurchaseActivity activity;

    RushToPurchaseTabScrollListener(RushToPurchaseActivity rushtopurchaseactivity)
    {
        activity = rushtopurchaseactivity;
    }

    @Override
    public void onScroll(int i)
    {
        if (activity.openPurchaseFragment != null)
        {
            activity.openPurchaseFragment.scrollToPosition(i);
        }
    }
}

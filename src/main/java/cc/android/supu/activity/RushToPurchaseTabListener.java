/*
 * Scrolls the open purchase fragment's list to the index of the tapped tab. A tap that arrives
 * before the fragment exists is ignored by the null check.
 */
package cc.android.supu.activity;

import android.view.View;

import cc.android.supu.view.CustomTabView;

class RushToPurchaseTabListener
    implements CustomTabView.OnTabItemClickListener
{

    final RushToPurchaseActivity activity;

    RushToPurchaseTabListener(RushToPurchaseActivity rushtopurchaseactivity)
    {
        activity = rushtopurchaseactivity;
    }

    @Override
    public void onTabItemClick(View view, int i)
    {
        if (activity.openPurchaseFragment != null)
        {
            activity.openPurchaseFragment.scrollToPosition(i);
        }
    }
}

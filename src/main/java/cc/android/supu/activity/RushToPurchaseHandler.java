/*
 * Handles messages posted by the refresh timer task. On message 1 it checks whether the current
 * time equals one of the eight times stored on the activity, from eightOclock through
 * twentyTwoOclock. On a match it redraws the tab adapter and the open fragment's list.
 */
package cc.android.supu.activity;

import android.os.Handler;
import android.os.Message;

import cc.android.supu.util.DateUtils;

class RushToPurchaseHandler extends Handler
{

    final RushToPurchaseActivity activity;

    RushToPurchaseHandler(RushToPurchaseActivity rushtopurchaseactivity)
    {
        super();
        activity = rushtopurchaseactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        default:
            break;

        case 1:
            // The comparison uses Long.equals, so it matches only when DateUtils.now() returns
            // exactly a stored value. Any other moment leaves the views unchanged.
            Long currentTime = DateUtils.now();
            if (currentTime.equals(activity.eightOclock) || currentTime.equals(activity.tenOclock) || currentTime.equals(activity.twelveOclock) || currentTime.equals(activity.fourteenOclock) || currentTime.equals(activity.sixteenOclock) || currentTime.equals(activity.eighteenOclock) || currentTime.equals(activity.twentyOclock) || currentTime.equals(activity.twentyTwoOclock))
            {
                activity.tabAdapter.notifyDataSetChanged();
                // The open purchase fragment may not exist yet, and then only the tabs are
                // redrawn.
                if (activity.openPurchaseFragment != null)
                {
                    activity.openPurchaseFragment.adapter.notifyDataSetChanged();
                    return;
                }
            }
            break;
        }
    }
}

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
        // Only message 1, posted by RushToPurchaseRefreshTask, is handled; other codes are
        // ignored.
        switch (message.what)
        {
        default:
            break;

        case 1:
            Long currentTime = DateUtils.now();
            if (currentTime == activity.eightOclock || currentTime == activity.tenOclock || currentTime == activity.twelveOclock || currentTime == activity.fourteenOclock || currentTime == activity.sixteenOclock || currentTime == activity.eighteenOclock || currentTime == activity.twentyOclock || currentTime == activity.twentyTwoOclock)
            {
                // The tab list is refreshed even when there is no fragment; the fragment's list is
                // refreshed only when one exists.
                activity.tabAdapter.notifyDataSetChanged();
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

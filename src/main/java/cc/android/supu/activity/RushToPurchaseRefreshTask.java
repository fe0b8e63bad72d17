/*
 * Timer task that posts message 1 to the activity's handler. The handler then does the work on the
 * thread it was created on, not on the timer thread.
 */
package cc.android.supu.activity;

import android.os.Message;

import java.util.TimerTask;

class RushToPurchaseRefreshTask extends TimerTask
{

    final RushToPurchaseActivity activity;

    RushToPurchaseRefreshTask(RushToPurchaseActivity rushtopurchaseactivity)
    {
        super();
        activity = rushtopurchaseactivity;
    }

    @Override
    public void run()
    {
        Message message = new Message();
        message.what = 1;
        activity.handler.sendMessage(message);
    }
}

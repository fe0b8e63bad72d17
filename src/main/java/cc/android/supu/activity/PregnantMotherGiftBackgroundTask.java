/*
 * Runs the activity's superFinishDelayed as a BackgroundExecutor task, passing the id, delay and
 * serial straight to the base task.
 */
package cc.android.supu.activity;

import org.androidannotations.api.BackgroundExecutor;

class PregnantMotherGiftBackgroundTask extends BackgroundExecutor.Task
{

    final PregnantMotherGiftActivity_ activity;

    PregnantMotherGiftBackgroundTask(PregnantMotherGiftActivity_ pregnantmothergiftactivity_, String id, int delay, String serial)
    {
        super(id, delay, serial);
        activity = pregnantmothergiftactivity_;
    }

    @Override
    public void execute()
    {
        try
        {
            activity.superFinishDelayed();
        }
        catch (Throwable throwable)
        {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}

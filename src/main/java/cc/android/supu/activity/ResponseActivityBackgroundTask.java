/*
 * Runs the activity's submitFeedback as a BackgroundExecutor task, passing the id, delay and
 * serial straight to the base task.
 */
package cc.android.supu.activity;

import org.androidannotations.api.BackgroundExecutor;

class ResponseActivityBackgroundTask extends BackgroundExecutor.Task
{

    final ResponseActivity_ activity;

    ResponseActivityBackgroundTask(ResponseActivity_ responseactivity_, String id, int delay, String serial)
    {
        super(id, delay, serial);
        activity = responseactivity_;
    }

    @Override
    public void execute()
    {
        try
        {
            activity.submitFeedback();
        }
        catch (Throwable throwable)
        {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}

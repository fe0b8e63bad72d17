/*
 * Timer task that asks the InputMethodManager to show the soft keyboard for the firstPassword
 * field. Flag 0 means no extra show flags.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ResetPasswordShowKeyboardTask extends TimerTask
{

    final ResetPassword activity;

    ResetPasswordShowKeyboardTask(ResetPassword resetpassword)
    {
        super();
        activity = resetpassword;
    }

    /**
     * A TimerTask runs on the timer's own background thread, not on the main thread.
     */
    @Override
    public void run()
    {
        ((InputMethodManager)activity.firstPassword.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.firstPassword, 0);
    }
}

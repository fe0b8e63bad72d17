/*
 * Asks the input method service to show the soft keyboard for the activity's inputEdit; as a
 * TimerTask it runs on the Timer's own thread once scheduled.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class LoginShowKeyboardTask extends TimerTask {
    final LoginActivity activity;

    LoginShowKeyboardTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager inputManager = (InputMethodManager) activity.inputEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 requests the keyboard without the implicit or forced options.
        inputManager.showSoftInput(activity.inputEdit, 0);
    }
}

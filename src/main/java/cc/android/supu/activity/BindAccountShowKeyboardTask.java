/*
 * Raises the soft keyboard for the account field when the timer fires.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class BindAccountShowKeyboardTask extends TimerTask {

  final BindAccountActivity activity;

  BindAccountShowKeyboardTask(BindAccountActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // The input method manager comes from the edit field's own context; a flags value of 0 asks
    // for no special show behaviour.
    InputMethodManager imm = (InputMethodManager) activity.accountEdit.getContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(activity.accountEdit, 0);
  }
}

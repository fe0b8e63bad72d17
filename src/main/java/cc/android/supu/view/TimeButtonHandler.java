/*
 * Each message, whatever its what, shows the prefix with the remaining whole seconds and then
 * subtracts one second: 2500 ms shows 2s, 1s and 0s, then resets.
 */
package cc.android.supu.view;

import android.os.Handler;
import android.os.Message;

class TimeButtonHandler extends Handler {

     final TimeButton data;

     TimeButtonHandler(TimeButton button) {
          data = button;
     }

     @Override
     public void handleMessage(Message msg) {
          data.setText(data.countdownPrefix + "(" + (data.remainingMillis / 1000) + "s)");
          data.remainingMillis -= 1000;

          if (data.remainingMillis < 0) {
               data.reset();
          }
     }
}

/*
 * Runs on the Timer thread and only sends message 1 to the button's tickHandler, moving each tick
 * onto that handler's thread.
 */
package cc.android.supu.view;

import java.util.TimerTask;

class TimeButtonTask extends TimerTask {

     final TimeButton theTimeButton;

     TimeButtonTask(TimeButton button) {
          theTimeButton = button;
     }

     @Override
     public void run() {
          theTimeButton.tickHandler.sendEmptyMessage(1);
     }
}

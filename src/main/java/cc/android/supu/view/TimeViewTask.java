/*
 * Countdown tick: each Timer run posts a block to the view's uiHandler, so view updates run on
 * that handler's thread. The block advances the time through tick() and stops and clears the timer
 * once days drops below zero. It then shows either zero-padded day, hour, minute and second fields
 * or an ended state.
 */
package cc.android.supu.view;

import android.view.View;

import java.util.TimerTask;

class TimeViewTask extends TimerTask {
    final TimeView theTimeView;
    TimeViewTask(TimeView timeView) {
         theTimeView = timeView;
    }

    @Override
    public void run() {
         theTimeView.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                theTimeView.running = true;
                theTimeView.tick();
                // After cancelling, the rest of this block still runs once and draws the ended
                // state.
                if (theTimeView.days < 0) {
                     if (theTimeView.timer != null)
                         theTimeView.timer.cancel();
                     
                     theTimeView.timer = null;
                     theTimeView.setRun(false);
                }
                // Zero days hides the day label; a negative value keeps it visible so the ended
                // text can show.
                if(theTimeView.days == 0){
                	theTimeView.daysView.setVisibility(View.GONE);
                }else{
                	theTimeView.daysView.setVisibility(View.VISIBLE);
                }
                if (theTimeView.days >= 0) {
                    theTimeView.daysView.setText(theTimeView.days + "天");
                    // Two-digit padding: 7 becomes "07", while 12 stays "12".
                    theTimeView.hoursView.setText(theTimeView.hours < 10 ? ("0" +
                            theTimeView.hours) : (theTimeView.hours + ""));
                    theTimeView.secondsView.setText(theTimeView.seconds < 10 ? "0" + theTimeView.seconds : (theTimeView.seconds +""));
                    theTimeView.minutesView.setText(theTimeView.minutes < 10 ?
                          "0" + theTimeView.minutes : (theTimeView.minutes+ ""));
                    theTimeView.timeContainer.setVisibility(View.VISIBLE);
                }else{
                	theTimeView.timeContainer.setVisibility(View.GONE);
               	 	theTimeView.daysView.setText("已结束");
                    theTimeView.hoursView.setText("00");
                    theTimeView.secondsView.setText("00");
                    theTimeView.minutesView.setText("00");
                }
          }
     });
  }
}

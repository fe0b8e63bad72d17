package cc.android.supu.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Counts TimeTextView down one second per message and shows the time left. At zero the timer is
 * stopped and the stop listener, if any, is told.
 */
class TimerHandler extends Handler {
    final TimeTextView view;

    TimerHandler(TimeTextView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        view.decrementOneSecond();
        if (view.days <= 0 && view.hours <= 0 && view.minutes <= 0 && view.seconds <= 0) {
            view.days = 0;
            view.hours = 0;
            view.minutes = 0;
            view.seconds = 0;
            if (view.timer != null) {
                view.timer.cancel();
            }
            view.setRun(false);
            show();
            if (view.stopListener != null) {
                view.stopListener.onTimerStop();
            }
            return;
        }
        show();
    }

    private void show() {
        view.dayText.setText(String.valueOf(view.days));
        view.hourText.setText(twoDigits(view.hours));
        view.minuteText.setText(twoDigits(view.minutes));
        view.secondText.setText(twoDigits(view.seconds));
    }

    private static String twoDigits(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}

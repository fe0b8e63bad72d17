package cc.android.supu.view;

import java.util.TimerTask;

/**
 * One-second tick of TimeTextView, posted to the view's handler.
 */
class TickTask extends TimerTask {
    final TimeTextView view;

    TickTask(TimeTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.handler.sendEmptyMessage(0);
    }
}

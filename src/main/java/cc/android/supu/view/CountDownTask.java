package cc.android.supu.view;

import java.util.TimerTask;

/**
 * Timer tick of TimeTextView: hands each second over to the view's handler on the main thread.
 */
class CountDownTask extends TimerTask {
    final TimeTextView view;

    CountDownTask(TimeTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.handler.sendEmptyMessage(0);
    }
}

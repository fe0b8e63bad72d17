/*
 * Blocks whichever thread runs it for one second, then finishes the capture activity; if the wait
 * is interrupted, finish is skipped and the stack trace is printed.
 */
package cc.android.supu.activity;

class CaptureActivityFinishRunnable implements Runnable{

    final CaptureActivity activity;

    CaptureActivityFinishRunnable(CaptureActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
            activity.finish();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Handler holding a TimeView; it overrides nothing, so it only runs posted Runnables.
 */
package cc.android.supu.view;

import android.os.Handler;

class TimeViewHandler extends Handler {
    final TimeView theTimeView;
    TimeViewHandler(TimeView timeView) {
        this.theTimeView = timeView;
    }
}

/*
 * Handler for a ComputeOrderWindow: a message whose what is 0 calls window.pollOrderResult with an
 * empty string, and every other message code is ignored.
 */
package cc.android.supu.view;

import android.os.Handler;
import android.os.Message;

class AreaClearHandler extends Handler {
    final ComputeOrderWindow window;

    AreaClearHandler(ComputeOrderWindow computeOrderWindow) {
        this.window = computeOrderWindow;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.window.pollOrderResult("");
                return;
            default:
                return;
        }
    }
}

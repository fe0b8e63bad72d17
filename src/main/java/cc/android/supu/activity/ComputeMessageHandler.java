/*
 * Handler for the compute screen: message 0 makes the activity call checkOrderResult with an empty
 * string, and other codes are ignored.
 */
package cc.android.supu.activity;

import android.os.Handler;
import android.os.Message;

class ComputeMessageHandler extends Handler{

    final ComputeActivity activity;

    ComputeMessageHandler(ComputeActivity activity){
        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.checkOrderResult("");
                break;
        }
    }
}

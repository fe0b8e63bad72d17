/*
 * Handles messages on the activity's UI thread. Code what=1 clears the goods adapter's sample
 * selection by selecting -1, and any other code is ignored.
 */
package cc.android.supu.activity;

import android.os.Handler;
import android.os.Message;

class OverseasPavilionHandler extends Handler {
    final OverseasPavilionActivity activity;

    OverseasPavilionHandler(OverseasPavilionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message mes) {
        switch (mes.what) {
            case 1:
                // With these null checks the message does nothing until both the adapter and its
                // sample manager exist.
                if (activity.goodsAdapter != null && activity.goodsAdapter.sampleManager != null) {
                    activity.goodsAdapter.sampleManager.select(-1);
                }
                break;
        }
    }
}

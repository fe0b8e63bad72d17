/*
 * Message handler for the goods list: message 1 clears the sample manager's selection by selecting
 * -1, guarded against a null adapter or manager.
 */
package cc.android.supu.activity;

import android.os.Handler;
import android.os.Message;

/**
 * GoodsListActivity
 */
class GoodsListHandler extends Handler {
    final GoodsListActivity activity;

    GoodsListHandler(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Message 1 is sent by GoodsListScrollListener on each scroll; any other what value is
            // ignored.
            case 1:
                if (activity.adapter != null && activity.adapter.sampleManager != null)
                    activity.adapter.sampleManager.select(-1);
                break;
        }
    }
}

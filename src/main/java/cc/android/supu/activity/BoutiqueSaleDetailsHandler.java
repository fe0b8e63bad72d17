/*
 * Handler that, on message 1, makes the pager of the activity's page helper call loadPage(-1);
 * other message codes are ignored.
 */
package cc.android.supu.activity;

import android.os.Handler;
import android.os.Message;

class BoutiqueSaleDetailsHandler extends Handler{

    final BoutiqueSaleDetailsActivity activity;

    BoutiqueSaleDetailsHandler(BoutiqueSaleDetailsActivity activity){
        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Either the helper or its pager may still be null, so the message is dropped
                // until both exist.
                if (activity.pageHelper != null && activity.pageHelper.pager != null) {
                    activity.pageHelper.pager.loadPage(-1);
                }
                break;
        }
    }
}

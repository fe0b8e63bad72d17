/*
 * Handler that toggles the popup's llDefault view: message code 0 hides it with GONE, 1 shows it,
 * and any other code is ignored. Messages run on the thread whose looper this Handler was created
 * on.
 */
package cc.android.supu.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class LoadingVisibilityHandler extends Handler {
    final ImmediateOrderPopup popup;

    LoadingVisibilityHandler(ImmediateOrderPopup ipo) {
        this.popup = ipo;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.popup.llDefault.setVisibility(View.GONE);
                return;
            case 1:
                this.popup.llDefault.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }
}

/*
 * Handler that calls retryOrderStatus on its popup when a message's what is 0 and ignores any
 * other what.
 */
package cc.android.supu.view;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

     final ImmediateOrderPopup data;

     RefreshHandler(ImmediateOrderPopup popup) {
          data = popup;
     }

     @Override
     public void handleMessage(Message msg) {
          switch (msg.what) {
               case 0:
                    data.retryOrderStatus();
                    break;
          }
     }
}

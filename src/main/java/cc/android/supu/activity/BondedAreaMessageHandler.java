/*
 * Handles messages on the activity's handler. Only code 1 is acted on: it calls select(-1) on the
 * adapter's sample manager.
 */
package cc.android.supu.activity;

import android.os.Handler;
import android.os.Message;

class BondedAreaMessageHandler extends Handler {

  final BondedAreaActivity activity;

  BondedAreaMessageHandler(BondedAreaActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
      switch (msg.what) {
          case 1:
              // Both the adapter and its sample manager are checked first, so a message that
              // arrives before they are set is ignored.
              if (activity.adapter != null && activity.adapter.sampleManager != null) {
                  // -1 is outside any valid list position.
                  activity.adapter.sampleManager.select(-1);
              }
              break;
          default:
              break;
      }
  }
}

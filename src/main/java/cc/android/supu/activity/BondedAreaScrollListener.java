/*
 * Sends a message with code 1 to the activity's handler on every scroll step. That is the code
 * BondedAreaMessageHandler acts on.
 */
package cc.android.supu.activity;

import android.os.Message;
import android.support.v7.widget.RecyclerView;

class BondedAreaScrollListener extends RecyclerView.OnScrollListener {

  final BondedAreaActivity activity;

  BondedAreaScrollListener(BondedAreaActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      // A new Message is created for each onScrolled call, so one scroll can queue many messages.
      Message message = new Message();
      message.what = 1;
      activity.handler.sendMessage(message);
  }
}

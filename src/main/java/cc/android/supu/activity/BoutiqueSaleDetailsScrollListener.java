/*
 * Sends message 1 to the activity's message handler on every scroll callback, which makes the
 * details pager run loadPage(-1).
 */
package cc.android.supu.activity;

import android.os.Message;
import android.support.v7.widget.RecyclerView;

class BoutiqueSaleDetailsScrollListener extends RecyclerView.OnScrollListener {

    final BoutiqueSaleDetailsActivity activity;

    BoutiqueSaleDetailsScrollListener(BoutiqueSaleDetailsActivity activity){
        this.activity=activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        super.onScrollStateChanged(rv, newState);
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);

        // A new Message is built on each call, so each scroll event posts its own message.
        Message msg = new Message();
        msg.what = 1;
        activity.messageHandler.sendMessage(msg);
    }
}

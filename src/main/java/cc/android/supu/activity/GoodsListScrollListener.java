/*
 * On every scroll step of the goods list, posts message 1 to the activity's handler, which then
 * clears the sample manager's selection.
 */
package cc.android.supu.activity;

import android.os.Message;
import android.support.v7.widget.RecyclerView;

/**
 * GoodsListActivity
 */
class GoodsListScrollListener extends RecyclerView.OnScrollListener {
    final GoodsListActivity activity;

    GoodsListScrollListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Scroll state changes only defer to the base class.
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A new Message is sent for each onScrolled call, so one fling can queue many; each one
        // just repeats select(-1).
        Message message = new Message();
        message.what = 1;
        activity.handler.sendMessage(message);
    }
}

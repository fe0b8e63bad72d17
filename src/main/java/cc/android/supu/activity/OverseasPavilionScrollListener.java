/*
 * Posts a fresh what=1 message to the activity's uiHandler on every onScrolled callback, so the
 * scroll reaction runs as a queued message. Scroll-state changes keep the default behaviour.
 */
package cc.android.supu.activity;

import android.os.Message;
import android.support.v7.widget.RecyclerView;

class OverseasPavilionScrollListener extends RecyclerView.OnScrollListener {
    final OverseasPavilionActivity activity;

    OverseasPavilionScrollListener(OverseasPavilionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        Message msg = new Message();
        msg.what = 1;
        activity.uiHandler.sendMessage(msg);
    }
}

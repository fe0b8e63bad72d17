/*
 * Sends every touch on the cell to its goodsNameLayout. The result returned tells the framework
 * whether that layout consumed the event; when it did, the touched view's own touch handling is
 * skipped.
 */
package cc.android.supu.adapter;

import android.view.MotionEvent;
import android.view.View;

class SearchGoodsGridTouchListener implements View.OnTouchListener {
    final SearchGoodsGirdAdapter adapter;
    final SearchGoodsGridViewHolder holder;

    SearchGoodsGridTouchListener(SearchGoodsGirdAdapter searchgoodsgiradapter, SearchGoodsGridViewHolder searchgoodsgridviewholder) {
        adapter = searchgoodsgiradapter;
        holder = searchgoodsgridviewholder;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        return holder.goodsNameLayout.dispatchTouchEvent(motionevent);
    }
}

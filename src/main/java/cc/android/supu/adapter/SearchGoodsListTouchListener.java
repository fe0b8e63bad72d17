/*
 * Sends every touch on a list row to its nameLayout and returns that layout's result. When the
 * result is true, the event counts as consumed and the original view does not handle it.
 */
package cc.android.supu.adapter;

import android.view.MotionEvent;
import android.view.View;

class SearchGoodsListTouchListener implements View.OnTouchListener {
    final SearchGoodsListAdapter adapter;
    final SearchGoodsListViewHolder holder;

    SearchGoodsListTouchListener(SearchGoodsListAdapter searchgoodslistadapter, SearchGoodsListViewHolder searchgoodslistviewholder) {
        adapter = searchgoodslistadapter;
        holder = searchgoodslistviewholder;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        return holder.nameLayout.dispatchTouchEvent(motionevent);
    }
}

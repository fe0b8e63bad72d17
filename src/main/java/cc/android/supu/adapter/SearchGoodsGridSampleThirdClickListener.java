/*
 * On a click, asks the grid adapter to start sample 2 for the position captured when this listener
 * was made. The position is not read again later.
 */
package cc.android.supu.adapter;

import android.view.View;

/**
 * Same as the first sample listener, passing sample 2.
 */
class SearchGoodsGridSampleThirdClickListener implements View.OnClickListener {
    final SearchGoodsGirdAdapter adapter;
    final int position;

    SearchGoodsGridSampleThirdClickListener(SearchGoodsGirdAdapter searchgoodsgiradapter, int i) {
        adapter = searchgoodsgiradapter;
        position = i;
    }

    public void onClick(View view) {
        adapter.startSampleActivity(position, 2);
    }
}

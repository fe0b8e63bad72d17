/*
 * On a click, passes the captured position and index 1 to the list adapter's onSortClick. The
 * position stays the one the listener was built with.
 */
package cc.android.supu.adapter;

import android.view.View;

/**
 * Same as the first list sample listener, passing sample 1.
 */
class SearchGoodsListSampleSecondClickListener implements View.OnClickListener {
    final SearchGoodsListAdapter adapter;
    final int position;

    SearchGoodsListSampleSecondClickListener(SearchGoodsListAdapter searchgoodslistadapter, int i) {
        adapter = searchgoodslistadapter;
        position = i;
    }

    public void onClick(View view) {
        adapter.onSortClick(position, 1);
    }
}

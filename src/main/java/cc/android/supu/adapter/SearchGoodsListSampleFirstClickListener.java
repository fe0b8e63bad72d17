package cc.android.supu.adapter;

import android.view.View;

/**
 * Opens activity sample 0 of the item at position. The other two list listeners pass 1 and 2.
 */
class SearchGoodsListSampleFirstClickListener implements View.OnClickListener {
    final SearchGoodsListAdapter adapter;
    final int position;

    SearchGoodsListSampleFirstClickListener(SearchGoodsListAdapter searchgoodslistadapter, int i) {
        adapter = searchgoodslistadapter;
        position = i;
    }

    public void onClick(View view) {
        adapter.onSortClick(position, 0);
    }
}

package cc.android.supu.adapter;

import android.view.View;

/**
 * Sort option 0 for the item at position. The other two list listeners pass 1 and 2.
 */
class SearchGoodsListSortFirstClickListener implements View.OnClickListener {
    final SearchGoodsListAdapter adapter;
    final int position;

    SearchGoodsListSortFirstClickListener(SearchGoodsListAdapter searchgoodslistadapter, int i) {
        adapter = searchgoodslistadapter;
        position = i;
    }

    public void onClick(View view) {
        adapter.onSortClick(position, 0);
    }
}

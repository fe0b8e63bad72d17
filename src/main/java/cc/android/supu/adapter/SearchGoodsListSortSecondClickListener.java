package cc.android.supu.adapter;

import android.view.View;

/**
 * Same as the first list sort listener, passing option 1.
 */
class SearchGoodsListSortSecondClickListener implements View.OnClickListener {
    final SearchGoodsListAdapter adapter;
    final int position;

    SearchGoodsListSortSecondClickListener(SearchGoodsListAdapter searchgoodslistadapter, int i) {
        adapter = searchgoodslistadapter;
        position = i;
    }

    public void onClick(View view) {
        adapter.onSortClick(position, 1);
    }
}

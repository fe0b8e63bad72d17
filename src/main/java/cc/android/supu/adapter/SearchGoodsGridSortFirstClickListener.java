package cc.android.supu.adapter;

import android.view.View;

/**
 * Sort option 0 for the item at position. The other two listeners pass 1 and 2.
 */
class SearchGoodsGridSortFirstClickListener implements View.OnClickListener {
    final SearchGoodsGirdAdapter adapter;
    final int position;

    SearchGoodsGridSortFirstClickListener(SearchGoodsGirdAdapter searchgoodsgiradapter, int i) {
        adapter = searchgoodsgiradapter;
        position = i;
    }

    public void onClick(View view) {
        adapter.startSampleActivity(position, 0);
    }
}

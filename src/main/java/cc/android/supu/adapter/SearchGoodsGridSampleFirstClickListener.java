package cc.android.supu.adapter;

import android.view.View;

/**
 * Opens activity sample 0 of the item at position. The other two listeners pass 1 and 2.
 */
class SearchGoodsGridSampleFirstClickListener implements View.OnClickListener {
    final SearchGoodsGirdAdapter adapter;
    final int position;

    SearchGoodsGridSampleFirstClickListener(SearchGoodsGirdAdapter searchgoodsgiradapter, int i) {
        adapter = searchgoodsgiradapter;
        position = i;
    }

    public void onClick(View view) {
        adapter.startSampleActivity(position, 0);
    }
}

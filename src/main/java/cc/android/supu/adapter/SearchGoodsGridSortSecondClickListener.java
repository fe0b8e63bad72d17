package cc.android.supu.adapter;

import android.view.View;

/**
 * Same as the first sort listener, passing option 1.
 */
class SearchGoodsGridSortSecondClickListener implements View.OnClickListener {
    final SearchGoodsGirdAdapter adapter;
    final int position;

    SearchGoodsGridSortSecondClickListener(SearchGoodsGirdAdapter searchgoodsgiradapter, int i) {
        adapter = searchgoodsgiradapter;
        position = i;
    }

    public void onClick(View view) {
        adapter.startSampleActivity(position, 1);
    }
}

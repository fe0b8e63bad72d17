package cc.android.supu.adapter;

import android.view.View;

/**
 * Same as the first sort listener, passing option 2.
 */
class SearchGoodsGridSortThirdClickListener implements View.OnClickListener {
    final SearchGoodsGirdAdapter adapter;
    final int position;

    SearchGoodsGridSortThirdClickListener(SearchGoodsGirdAdapter searchgoodsgiradapter, int i) {
        adapter = searchgoodsgiradapter;
        position = i;
    }

    public void onClick(View view) {
        adapter.startSampleActivity(position, 2);
    }
}

/*
 * Forwards a tap to the DrawerMenuItem fixed when the listener was built, calling its
 * dispatchClick with the adapter's sampleManager.
 */
package cc.android.supu.adapter;

import android.view.View;

import cc.android.supu.view.DrawerMenuItem;

class SearchGoodsGridClickListener implements View.OnClickListener {
    final SearchGoodsGirdAdapter adapter;
    final DrawerMenuItem listener;

    SearchGoodsGridClickListener(SearchGoodsGirdAdapter searchgoodsgiradapter, DrawerMenuItem drawermenuitem) {
        adapter = searchgoodsgiradapter;
        listener = drawermenuitem;
    }

    public void onClick(View view) {
        listener.dispatchClick(adapter.sampleManager);
    }
}

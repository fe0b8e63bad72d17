/*
 * Turns a tap on a top-list row into a call to the fragment's onTopGoodsClick with that row's
 * goods.
 */
package cc.android.supu.fragment;

import android.view.View;
import android.widget.AdapterView;

import cc.android.supu.bean.GoodsBaseBean;

/**
 * Hands the tapped top-list goods to MenuFragment.onTopGoodsClick.
 */
class TopItemClickListener implements AdapterView.OnItemClickListener {
    final MenuFragment_ fragment;

    TopItemClickListener(MenuFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item from the AdapterView's own adapter at the tapped position and casts it to
        // GoodsBaseBean; the tapped view and the row id are not used.
        fragment.onTopGoodsClick((GoodsBaseBean) parent.getAdapter().getItem(position));
    }
}

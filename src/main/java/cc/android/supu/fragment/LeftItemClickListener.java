/*
 * List-row listener that looks up the tapped row's data item and hands only that bean, not the row
 * view, to the side-menu fragment.
 */
package cc.android.supu.fragment;

import android.view.View;
import android.widget.AdapterView;

import cc.android.supu.bean.BaseBean;

/**
 * Hands the tapped category or brand to MenuLeftFragment.onItemClick.
 */
class LeftItemClickListener implements AdapterView.OnItemClickListener {
    final MenuLeftFragment_ fragment;

    LeftItemClickListener(MenuLeftFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the parent's adapter, so the list's adapter must hold BaseBean items
        // or this cast throws.
        fragment.onItemClick((BaseBean) parent.getAdapter().getItem(position));
    }
}

/*
 * Click listener that passes the tapped view on to the side-menu fragment's onTabClick.
 */
package cc.android.supu.fragment;

import android.view.View;

/**
 * Forwards the tab click to MenuLeftFragment.onTabClick.
 */
class LeftTopClickListener implements View.OnClickListener {
    /**
     * The same fragment gets the clicks of the other tab listeners, so onTabClick must tell tabs
     * apart by view.
     */
    final MenuLeftFragment_ fragment;

    LeftTopClickListener(MenuLeftFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onTabClick(view);
    }
}

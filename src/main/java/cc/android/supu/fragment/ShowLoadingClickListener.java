/*
 * Hands a click to the fragment's onReloadClick with the clicked view, the same target
 * ReloadClickListener uses; it keeps no state of its own.
 */
package cc.android.supu.fragment;

import android.view.View;

/**
 * Forwards the click to FragmentSpecialToday.onReloadClick.
 */
class ShowLoadingClickListener implements View.OnClickListener {
    final FragmentSpecialToday_ fragment;

    ShowLoadingClickListener(FragmentSpecialToday_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onReloadClick(view);
    }
}

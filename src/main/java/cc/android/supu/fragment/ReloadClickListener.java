/*
 * Hands a click to the fragment's onReloadClick with the clicked view; the listener itself does no
 * work and keeps no state.
 */
package cc.android.supu.fragment;

import android.view.View;

/**
 * Forwards the click to FragmentSpecialToday.onReloadClick.
 */
class ReloadClickListener implements View.OnClickListener {
    final FragmentSpecialToday_ fragment;

    ReloadClickListener(FragmentSpecialToday_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onReloadClick(view);
    }
}

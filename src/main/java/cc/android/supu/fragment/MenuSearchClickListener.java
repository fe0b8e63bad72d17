package cc.android.supu.fragment;

import android.view.View;

/**
 * Forwards the click to MenuFragment.onViewClick, which picks the action by view id.
 */
class MenuSearchClickListener implements View.OnClickListener {
    final MenuFragment_ fragment;

    MenuSearchClickListener(MenuFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onViewClick(view);
    }
}

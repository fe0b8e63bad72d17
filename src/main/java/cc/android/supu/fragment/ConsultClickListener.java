package cc.android.supu.fragment;

import android.view.View;

/**
 * Forwards the click to MenuFragment.onViewClick, which picks the action by view id.
 */
class ConsultClickListener implements View.OnClickListener {
    final MenuFragment_ fragment;

    ConsultClickListener(MenuFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onViewClick(view);
    }
}

package cc.android.supu.fragment;

import android.view.View;

/**
 * Forwards every click to onScreenClick, which picks the action by view.
 */
class ScreenLoadingClickListener implements View.OnClickListener {
    final FragmentScreen_ screen;

    ScreenLoadingClickListener(FragmentScreen_ fragmentscreen_) {
        screen = fragmentscreen_;
    }

    @Override
    public void onClick(View view) {
        screen.onScreenClick(view);
    }
}

package cc.android.supu.fragment;

import android.view.View;

/**
 * Forwards every click to onScreenClick, which picks the action by view.
 */
class ScreenMainLayoutClickListener implements View.OnClickListener {
    final FragmentScreen_ screen;

    ScreenMainLayoutClickListener(FragmentScreen_ fragmentscreen_) {
        screen = fragmentscreen_;
    }

    @Override
    public void onClick(View view) {
        screen.onScreenClick(view);
    }
}

package cc.android.supu.fragment;

import android.view.View;

/**
 * Forwards every click to onButtonClick, which picks the action by view.
 */
class ScreenMCResetClickListener implements View.OnClickListener {
    final FragmentScreenMC_ mc;

    ScreenMCResetClickListener(FragmentScreenMC_ fragmentscreenmc_) {
        mc = fragmentscreenmc_;
    }

    @Override
    public void onClick(View view) {
        mc.onButtonClick(view);
    }
}

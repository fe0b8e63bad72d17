/*
 * Listener for the fade-out that FocusFadeListener starts on a FocusView. When the fade ends, it
 * calls onFadeAnimationEnd and then clears the view's flashing flag; start, cancel and repeat do
 * nothing.
 */
package cc.android.supu.view;

import android.animation.Animator;

/**
 * 渐隐动画结束监听
 */
class FocusFadeEndListener implements Animator.AnimatorListener {

    final FocusFadeListener parent;

    FocusFadeEndListener(FocusFadeListener focusFadeListener) {
        parent = focusFadeListener;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        parent.focusView.onFadeAnimationEnd();
        parent.focusView.flashing = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}

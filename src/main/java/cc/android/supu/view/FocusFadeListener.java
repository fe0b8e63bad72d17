/*
 * Listener on a FocusView's flash animation that chains a fade-out after it. At start it puts the
 * view back to full alpha, so a new flash shows after an earlier fade; at end it calls
 * onFlashAnimationEnd and starts a 500 ms alpha animation from 1 to 0.
 */
package cc.android.supu.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;

/**
 * 动画结束后执行渐隐动画
 */
class FocusFadeListener implements Animator.AnimatorListener {

    final FocusView focusView;

    FocusFadeListener(FocusView focusView) {
        this.focusView = focusView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // 重置View
        focusView.setAlpha(1.0f);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        focusView.onFlashAnimationEnd();
        // Built once and kept in the view's fadeAnimator, so later flashes reuse it and only one
        // end listener is ever attached.
        if (focusView.fadeAnimator == null) {
            focusView.fadeAnimator = ObjectAnimator
                    .ofFloat(focusView, "alpha", 1f, 0f)
                    .setDuration(500);
            focusView.fadeAnimator.addListener(new FocusFadeEndListener(this));
        }
        focusView.fadeAnimator.start();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}

/*
 * Listener bound to one holder and its BaseItemAnimator: on animation end it calls finishAdd or
 * finishRemove according to the add flag, and on cancel it only restores the view.
 */
package cc.android.supu.animator.itemanimator;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 增删动画结束（或取消）时还原视图并通知BaseItemAnimator
 */
class ItemAnimListener implements ViewPropertyAnimatorListener {

    final BaseItemAnimator animator;
    final RecyclerView.ViewHolder holder;
    final boolean add;

    ItemAnimListener(BaseItemAnimator animator, RecyclerView.ViewHolder holder, boolean add) {
        this.animator = animator;
        this.holder = holder;
        this.add = add;
    }

    /**
     * Sets translation, scale and alpha to identity values; used here and by BaseItemAnimator for
     * holders ended before they start.
     */
    static void reset(View view) {
        ViewCompat.setTranslationX(view, 0);
        ViewCompat.setTranslationY(view, 0);
        ViewCompat.setScaleX(view, 1);
        ViewCompat.setScaleY(view, 1);
        ViewCompat.setAlpha(view, 1);
    }

    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
        // Detached first so a later animation on the same view does not call this listener again.
        ViewCompat.animate(view).setListener(null);
        if (add) {
            animator.finishAdd(holder);
        } else {
            // 删除的视图会被复用，需还原
            reset(view);
            animator.finishRemove(holder);
        }
    }

    @Override
    public void onAnimationCancel(View view) {
        reset(view);
    }
}

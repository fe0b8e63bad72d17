/*
 * Passes true as add, so ItemAnimListener reports the end through finishAdd.
 */
package cc.android.supu.animator.itemanimator;

import android.support.v7.widget.RecyclerView;

/**
 * 添加动画结束
 */
class SlideRightAddListener extends ItemAnimListener {

    SlideRightAddListener(BaseItemAnimator animator, RecyclerView.ViewHolder holder) {
        super(animator, holder, true);
    }
}

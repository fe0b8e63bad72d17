/*
 * Constructor-only subclass that chooses the add path: the end callback calls finishAdd.
 */
package cc.android.supu.animator.itemanimator;

import android.support.v7.widget.RecyclerView;

/**
 * 添加动画结束
 */
class SlideTopAddListener extends ItemAnimListener {

    SlideTopAddListener(BaseItemAnimator animator, RecyclerView.ViewHolder holder) {
        super(animator, holder, true);
    }
}

/*
 * Fixes the add flag to false, so on end the view is reset and finishRemove runs.
 */
package cc.android.supu.animator.itemanimator;

import android.support.v7.widget.RecyclerView;

/**
 * 删除动画结束
 */
class ScaleInRemoveListener extends ItemAnimListener {

    ScaleInRemoveListener(BaseItemAnimator animator, RecyclerView.ViewHolder holder) {
        super(animator, holder, false);
    }
}

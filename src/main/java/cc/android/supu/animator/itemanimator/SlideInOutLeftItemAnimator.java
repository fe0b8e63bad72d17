/*
 * Slides added items in from the left edge and removed items out to the left, by translating each
 * item by the RecyclerView's full width.
 */
package cc.android.supu.animator.itemanimator;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SlideInOutLeftItemAnimator extends BaseItemAnimator {

    public SlideInOutLeftItemAnimator(RecyclerView view) {
        super(view);
    }

    @Override
    protected void prepareAddAnimation(RecyclerView.ViewHolder holder) {
        // A negative width moves the item one list-width to the left, for example -1080 for a list
        // 1080 wide; startAddAnimation then animates it back to 0.
        ViewCompat.setTranslationX(holder.itemView, -recyclerView.getWidth());
    }

    @Override
    protected void startAddAnimation(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        ViewCompat.animate(view).cancel();
        ViewCompat.animate(view)
                .translationX(0)
                .setDuration(getAddDuration())
                .setListener(new SlideLeftAddListener(this,holder))
                .start();
        pendingAdditions.add(holder);
    }

    @Override
    protected void startRemoveAnimation(RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        ViewCompat.animate(view).cancel();
        // The width is read at removal time, so a resized list uses its current width.
        ViewCompat.animate(view)
                .setDuration(getRemoveDuration())
                .translationX(-recyclerView.getWidth())
                .setListener(new SlideLeftRemoveListener(this,holder))
                .start();
        pendingRemovals.add(holder);
    }
}

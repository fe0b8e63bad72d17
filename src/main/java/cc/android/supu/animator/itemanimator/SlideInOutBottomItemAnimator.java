/*
 * Slides added items up from below the list into place, and slides removed items down out of it,
 * using Y translation only.
 */
package cc.android.supu.animator.itemanimator;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SlideInOutBottomItemAnimator extends BaseItemAnimator {

    private float bottomOffset;
    /**
     * Shared by the add and remove paths; each saveOffset call overwrites it with the value for
     * the latest holder.
     */
    float translateDistance;

    public SlideInOutBottomItemAnimator(RecyclerView view) {
        super(view);
    }

    private void saveOffset(RecyclerView.ViewHolder holder){
        // Example: with a list height of 1000 and an item whose decorated top is 300, the distance
        // is 700, which puts the item's top at the list's bottom edge.
        bottomOffset = recyclerView.getLayoutManager().getDecoratedTop(holder.itemView);
        translateDistance = recyclerView.getHeight() - bottomOffset;
    }

    @Override
    protected void prepareAddAnimation(RecyclerView.ViewHolder holder) {
        saveOffset(holder);
        // The offset must be applied here, before startAddAnimation, which animates the
        // translation back to 0.
        ViewCompat.setTranslationY(holder.itemView, translateDistance);
    }

    @Override
    protected void startAddAnimation(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        ViewCompat.animate(view).cancel();
        ViewCompat.animate(view)
                .translationY(0)
                .setDuration(getAddDuration())
                .setListener(new SlideBottomAddListener(this,holder))
                .start();
        pendingAdditions.add(holder);
    }

    @Override
    protected void startRemoveAnimation(RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        ViewCompat.animate(view).cancel();
        // Removal computes the translateDistance for this holder.
        saveOffset(holder);
        ViewCompat.animate(view)
                .setDuration(getRemoveDuration())
                .translationY(translateDistance)
                .setListener(new SlideBottomRemoveListener(this,holder))
                .start();
        pendingRemovals.add(holder);
    }
}

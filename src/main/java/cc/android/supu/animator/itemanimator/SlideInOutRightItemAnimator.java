/*
 * Mirrors the left variant: added items slide in from the right edge and removed items slide out
 * to the right, by the RecyclerView's full width.
 */
package cc.android.supu.animator.itemanimator;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SlideInOutRightItemAnimator extends BaseItemAnimator {

    public SlideInOutRightItemAnimator(RecyclerView view) {
        super(view);
    }

    @Override
    protected void prepareAddAnimation(RecyclerView.ViewHolder holder) {
        // A positive width, for example 1080, starts the item one list-width to the right before
        // startAddAnimation brings it back to 0.
        ViewCompat.setTranslationX(holder.itemView, recyclerView.getWidth());
    }

    @Override
    protected void startAddAnimation(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        ViewCompat.animate(view).cancel();
        ViewCompat.animate(view)
                .translationX(0)
                .setDuration(getAddDuration())
                .setListener(new SlideRightAddListener(this,holder))
                .start();
        pendingAdditions.add(holder);
    }

    @Override
    protected void startRemoveAnimation(RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        ViewCompat.animate(view).cancel();
        // Removal ends at the same off-screen offset that the add animation starts from.
        ViewCompat.animate(view)
                .setDuration(getRemoveDuration())
                .translationX(recyclerView.getWidth())
                .setListener(new SlideRightRemoveListener(this,holder))
                .start();
        pendingRemovals.add(holder);
    }
}

/*
 * Slides added items down from above the list into place, and slides removed items up out of it,
 * using Y translation.
 */
package cc.android.supu.animator.itemanimator;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SlideInOutTopItemAnimator extends BaseItemAnimator {

    float topOffset;

    public SlideInOutTopItemAnimator(RecyclerView view) {
        super(view);
    }

    private void saveOffset(RecyclerView.ViewHolder holder){
        // Uses the decorated bottom, so translating up by it puts the item's bottom edge at the
        // list's top; for example, a bottom of 450 gives a translation of -450.
        topOffset = recyclerView.getLayoutManager().getDecoratedBottom(holder.itemView);
    }

    @Override
    protected void prepareAddAnimation(RecyclerView.ViewHolder holder) {
        saveOffset(holder);
        ViewCompat.setTranslationY(holder.itemView, -topOffset);
    }

    @Override
    protected void startAddAnimation(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        ViewCompat.animate(view).cancel();
        ViewCompat.animate(view)
                .translationY(0)
                .setDuration(getAddDuration())
                .setListener(new SlideTopAddListener(this,holder))
                .start();
        pendingAdditions.add(holder);
    }

    @Override
    protected void startRemoveAnimation(RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        // The offset is measured again here because the field holds the value of whichever holder
        // was measured last.
        saveOffset(holder);
        ViewCompat.animate(view).cancel();
        ViewCompat.animate(view)
                .setDuration(getRemoveDuration())
                .translationY(-topOffset)
                .setListener(new SlideTopRemoveListener(this,holder))
                .start();
        pendingRemovals.add(holder);
    }
}

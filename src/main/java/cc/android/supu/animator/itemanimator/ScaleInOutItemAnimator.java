/*
 * Animates RecyclerView additions by growing items from a configured scale back to their earlier
 * scale, and removals by shrinking them to a remove scale. prepareAddAnimation records the view's
 * current scale in shared fields and then shrinks the view. startAddAnimation must follow it,
 * because it animates back to those saved values. Each started holder is added to the base class's
 * pending lists.
 */
package cc.android.supu.animator.itemanimator;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ScaleInOutItemAnimator extends BaseItemAnimator {

    private float defaultScale = 0.6f;
    /**
     * Both start at 0.6, so by default an added item begins at 60% of its size and a removed item
     * ends there.
     */
    private float addScaleX = defaultScale, addScaleY = defaultScale;
    float removeScaleX = defaultScale, removeScaleY = defaultScale;
    float startScaleX, startScaleY;

    public ScaleInOutItemAnimator(RecyclerView view) {
        super(view);
    }

    private void saveStartScale(RecyclerView.ViewHolder holder) {
        startScaleX = holder.itemView.getScaleX();
        startScaleY = holder.itemView.getScaleY();
    }

    public void setScale(float scale) {
        setScale(scale, scale);
    }

    /**
     * Sets the add and remove scales together, so call setRemoveScale afterwards to give removal
     * its own value.
     */
    public void setScale(float scaleX, float scaleY) {
        addScaleX = scaleX;
        addScaleY = scaleY;
        removeScaleX = scaleX;
        removeScaleY = scaleY;
    }

    @Override
    protected void prepareAddAnimation(RecyclerView.ViewHolder holder) {
        saveStartScale(holder);
        ViewCompat.setScaleX(holder.itemView, addScaleX);
        ViewCompat.setScaleY(holder.itemView, addScaleY);
    }

    public void setRemoveScale(float scale) {
        setRemoveScale(scale, scale);
    }

    public void setRemoveScale(float removeScaleX, float removeScaleY) {
        this.removeScaleX = removeScaleX;
        this.removeScaleY = removeScaleY;
    }

    @Override
    protected void startAddAnimation(RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        // Cancelling first stops any animation already running on the view, so the new one starts
        // from the view's current values.
        ViewCompat.animate(view).cancel();
        ViewCompat.animate(view)
                .scaleX(startScaleX)
                .scaleY(startScaleY)
                .setDuration(getAddDuration())
                .setListener(new ScaleInAddListener(this, holder))
                .start();
        pendingAdditions.add(holder);
    }

    @Override
    protected void startRemoveAnimation(RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        ViewCompat.animate(view).cancel();
        ViewCompat.animate(view)
                .setDuration(getRemoveDuration())
                .scaleX(removeScaleX)
                .scaleY(removeScaleY)
                .setListener(new ScaleInRemoveListener(this, holder))
                .start();
        pendingRemovals.add(holder);
    }
}

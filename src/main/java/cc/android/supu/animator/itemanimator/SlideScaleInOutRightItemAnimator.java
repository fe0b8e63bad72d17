/*
 * Combines the scale and right-slide effects. Added items start shrunk and one list-width to the
 * right, then grow back to their recorded scale while sliding to 0; removed items shrink and slide
 * out to the right. Both directions run for 750 ms. As in the other animators, prepareAddAnimation
 * must come before startAddAnimation, because it records the start scale in shared fields.
 */
package cc.android.supu.animator.itemanimator;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SlideScaleInOutRightItemAnimator extends BaseItemAnimator {

    private float defaultScale = 0.6f;
    private float addScaleX = defaultScale, addScaleY = defaultScale;
    /**
     * The default of 0.6 applies to both the add start and the remove end until setScale or
     * setRemoveScale changes it.
     */
    float removeScaleX = defaultScale, removeScaleY = defaultScale;
    float startScaleX, startScaleY;

    public SlideScaleInOutRightItemAnimator(RecyclerView view) {
        super(view);
        // The durations are set here in the constructor, and callers can still change them
        // afterwards.
        setAddDuration(750);
        setRemoveDuration(750);
    }

    private void saveStartScale(RecyclerView.ViewHolder holder) {
        startScaleX = holder.itemView.getScaleX();
        startScaleY = holder.itemView.getScaleY();
    }

    public void setScale(float scale) {
        setScale(scale, scale);
    }

    /**
     * Overwrites both the add and remove scales, so call setRemoveScale afterwards to use a
     * different removal scale.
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
        ViewCompat.setTranslationX(holder.itemView, recyclerView.getWidth());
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
        ViewCompat.animate(view).cancel();
        // Scale and translation animate together on one ViewPropertyAnimator, sharing one duration
        // and one listener.
        ViewCompat.animate(view)
                .scaleX(startScaleX)
                .scaleY(startScaleY)
                .translationX(0)
                .setDuration(getAddDuration())
                .setListener(new SlideScaleRightAddListener(this, holder))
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
                .translationX(recyclerView.getWidth())
                .setListener(new SlideScaleRightRemoveListener(this, holder))
                .start();
        pendingRemovals.add(holder);
    }
}

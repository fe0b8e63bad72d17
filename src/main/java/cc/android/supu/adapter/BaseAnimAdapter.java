/*
 * Adds a one-time slide-up entry animation to rows as they are first bound; subclasses call
 * super.onBindViewHolder to get it.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cc.android.supu.R;

public abstract class BaseAnimAdapter extends BaseAdapter {

    /**
     * Highest position animated so far; starting at -1 lets position 0 animate. Scrolling back up
     * does not animate rows again, and nothing here resets the value.
     */
    private int lastAnimatedPosition = -1;
    private boolean animationEnabled = true;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (animationEnabled)
            animateItem(holder.itemView, position);
    }


    // Each position is animated only the first time it is shown
    protected void animateItem(View view, int position) {
        if (position > lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.item_slide_bottom_up);
            view.startAnimation(animation);
            lastAnimatedPosition = position;
        }
    }


    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops an animation still running on a row that leaves the screen, so the recycled view
        // does not show it when bound again.
        holder.itemView.clearAnimation();
    }

    public boolean isAnimationEnabled() {
        return animationEnabled;
    }

    /**
     * Turning it off only skips later binds; an animation already started keeps running.
     */
    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }


}

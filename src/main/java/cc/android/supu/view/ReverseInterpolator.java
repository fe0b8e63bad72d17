package cc.android.supu.view;

import android.view.animation.Interpolator;

/**
 * Plays CycleIndicator's selected animator backwards, for the dot that loses the selection.
 */
class ReverseInterpolator implements Interpolator {
    final CycleIndicator indicator;

    ReverseInterpolator(CycleIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public float getInterpolation(float value) {
        return Math.abs(1.0f - value);
    }
}

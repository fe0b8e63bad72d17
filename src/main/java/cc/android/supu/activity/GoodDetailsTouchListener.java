/*
 * Consumes every touch on the view it is set on by returning true, so no touch event reaches that
 * view's own handling.
 */
package cc.android.supu.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 *  GoodDetailsActivity
 */
class GoodDetailsTouchListener implements View.OnTouchListener {

    final GoodDetailsActivity activity;

    GoodDetailsTouchListener(GoodDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}

/*
 * On every global layout pass, keeps the activity's float layout the same size as its content
 * layout while the float layout is visible.
 */
package cc.android.supu.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * GoodDetailsActivity
 */
class GoodDetailsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final GoodDetailsActivity activity;

    GoodDetailsLayoutListener(GoodDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Only a visible float layout is resized; when it is invisible or gone, its size is left
        // as it is.
        if (activity.floatLayout.getVisibility() == View.VISIBLE) {
            // Comparing heights first matters: setLayoutParams requests a new layout, which fires
            // this listener again, so without the check it would keep resizing. Width is copied as
            // well, but only a height mismatch triggers the copy.
            if (activity.floatLayout.getMeasuredHeight() != activity.contentLayout.getMeasuredHeight()) {
                ViewGroup.LayoutParams layoutParams = activity.floatLayout.getLayoutParams();
                layoutParams.width = activity.contentLayout.getMeasuredWidth();
                layoutParams.height = activity.contentLayout.getMeasuredHeight();
                activity.floatLayout.setLayoutParams(layoutParams);
            }
        }
    }
}

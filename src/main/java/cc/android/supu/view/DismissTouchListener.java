/*
 * Touch handler for ActivityPopupWindow that dismisses the popup when a finger lifts above the top
 * of its popupLayout; it consumes every touch it receives.
 */
package cc.android.supu.view;

import android.view.MotionEvent;
import android.view.View;

class DismissTouchListener implements View.OnTouchListener {
    final ActivityPopupWindow popupWindow;

    DismissTouchListener(ActivityPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int contentTop = popupWindow.popupLayout.getTop();
        int y = (int) event.getY();
        // For example, with popupLayout's top at 400, a release at y 250 dismisses and one at y
        // 500 does not.
        if (event.getAction() == MotionEvent.ACTION_UP && y < contentTop) {
            popupWindow.dismiss();
        }
        return true;
    }
}

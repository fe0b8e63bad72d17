/*
 * Consumes every touch on the option popup's content view and dismisses the popup when a finger
 * lifts above the top of contentLayout.
 */
package cc.android.supu.view;

import android.view.MotionEvent;
import android.view.View;

class OptionTouchListener implements View.OnTouchListener {
    final OptionPopupWindow popupWindow;

    OptionTouchListener(OptionPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int height = popupWindow.contentLayout.getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // For example, with the top at 300, a release at y 50 closes the popup and one at y
            // 350 does not.
            if (y < height) {
                popupWindow.dismiss();
            }
        }
        return true;
    }
}

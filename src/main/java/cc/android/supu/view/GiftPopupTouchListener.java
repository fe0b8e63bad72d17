/*
 * Consumes every touch on the gift popup's content view and dismisses the popup when a release
 * lands above the top of contentLayout. Unlike the cancel button, this path never calls the
 * dismiss listener.
 */
package cc.android.supu.view;

import android.view.MotionEvent;
import android.view.View;

class GiftPopupTouchListener implements View.OnTouchListener {
    final GiftPopupWindow popupWindow;

    GiftPopupTouchListener(GiftPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int height = popupWindow.contentLayout.getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // For example, with the list top at 500, a release at y 120 closes the popup.
            if (y < height) {
                popupWindow.dismiss();
            }
        }
        return true;
    }
}

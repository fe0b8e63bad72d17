package cc.android.supu.view;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchDismissListener implements View.OnTouchListener {
    final ReasonPopupWindow popupWindow;

    PopupTouchDismissListener(ReasonPopupWindow rpw) {
        this.popupWindow = rpw;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // dismiss when the touch is released above the bottom panel
        int y = this.popupWindow.bottomView.getTop();
        int upY = (int) event.getY();
        // The window closes only when the finger lifts above bottomView's
        // top. Returning true consumes every touch on the content view.
        if (event.getAction() == MotionEvent.ACTION_UP && upY < y) {
            this.popupWindow.dismiss();
        }
        return true;
    }
}

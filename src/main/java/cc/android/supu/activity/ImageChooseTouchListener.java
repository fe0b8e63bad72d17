package cc.android.supu.activity;

import android.view.MotionEvent;
import android.view.View;

class ImageChooseTouchListener implements View.OnTouchListener {
    final ImageChooseActivity activity;

    ImageChooseTouchListener(ImageChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            int focusWidth = activity.focusView.getWidth();
            int focusHeight = activity.focusView.getHeight();
            // Centers the focus view on the touch point. A 100px-wide view touched at x=300 lands
            // at x=250, using integer halving.
            activity.focusView.setX(motionEvent.getX() - focusWidth / 2);
            activity.focusView.setY(motionEvent.getY() - focusHeight / 2);

            activity.focusView.showFocus();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            activity.handleFocusTouch(motionEvent);
        }
        // Returning true consumes the gesture; without it the later ACTION_UP would never arrive.
        return true;
    }
}

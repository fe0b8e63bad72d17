/*
 * Moves the focus marker to the point the user touches and asks the activity to focus there when
 * the finger lifts.
 */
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
            int focusWidth = activity.mFocusView.getWidth();
            int focusHeight = activity.mFocusView.getHeight();
            // Subtracting half the marker's size centres it on the touch: a 100-wide marker
            // touched at x=300 is placed at x=250.
            activity.mFocusView.setX(motionEvent.getX() - focusWidth / 2);
            activity.mFocusView.setY(motionEvent.getY() - focusHeight / 2);

            activity.mFocusView.showFocus();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            activity.focusAt(motionEvent);
        }
        // Returning true for every event keeps this view receiving the rest of the gesture, so the
        // ACTION_UP reaches focusAt.
        return true;
    }
}

/*
 * Holds the button's original text colors, captured on the first press, and puts them back when
 * the touch ends or is cancelled.
 */
package cc.android.supu.activity;

import android.content.res.ColorStateList;
import android.view.MotionEvent;
import android.view.View;

import cc.android.supu.R;

/**
 * Touch on UserCenterActivity's logout button: a press shows the pressed text color. Returns false
 * so the click still reaches onMenuClick.
 */
class LogoutTouchListener implements View.OnTouchListener {

    final UserCenterActivity activity;

    /**
     * Filled once, at the first ACTION_DOWN and before the pressed color replaces it, so later
     * presses keep this first capture.
     */
    private ColorStateList normalColors;

    LogoutTouchListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (normalColors == null) {
                normalColors = activity.logoutButton.getTextColors();
            }
            activity.logoutButton.setTextColor(activity.getResources().getColor(R.color.font_logout_pressed));
        } else if ((event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) && normalColors != null) {
            activity.logoutButton.setTextColor(normalColors);
        }
        return false;
    }
}

package cc.android.supu.activity;

import android.view.MotionEvent;
import android.view.View;

import cc.android.supu.R;

/**
 * Touch on UserCenterActivity's logout button: a press shows the pressed text color. Returns false
 * so the click still reaches onMenuClick.
 */
class LogoutTouchListener implements View.OnTouchListener {

    final UserCenterActivity activity;

    LogoutTouchListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.logoutButton.setTextColor(activity.getResources().getColor(R.color.font_logout_pressed));
        }
        return false;
    }
}

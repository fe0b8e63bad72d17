/*
 * Delegates clicks on the password eye, with the clicked view, to the activity's shared
 * onViewClick.
 */
package cc.android.supu.activity;

import android.view.View;

class LoginPasswordEyeClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginPasswordEyeClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onViewClick(view);
    }
}

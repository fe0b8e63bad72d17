/*
 * Forwards clicks, with the clicked view, to the same onViewClick handler that the activity's
 * other buttons use.
 */
package cc.android.supu.activity;

import android.view.View;

class LoginZfbClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginZfbClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onViewClick(view);
    }
}

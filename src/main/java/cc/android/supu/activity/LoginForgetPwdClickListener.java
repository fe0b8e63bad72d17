/*
 * Passes forgot-password clicks, with the clicked view, on to the activity's shared onViewClick
 * method.
 */
package cc.android.supu.activity;

import android.view.View;

class LoginForgetPwdClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginForgetPwdClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onViewClick(view);
    }
}

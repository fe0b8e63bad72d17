/*
 * Sends back-button clicks to the activity's shared onViewClick, passing along the view that was
 * clicked.
 */
package cc.android.supu.activity;

import android.view.View;

class LoginBackClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginBackClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onViewClick(view);
    }
}

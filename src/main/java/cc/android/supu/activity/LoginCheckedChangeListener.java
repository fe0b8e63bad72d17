/*
 * Forwards checked-state changes, with the button and its new state, to the activity's single
 * onCheckedChange handler.
 */
package cc.android.supu.activity;

import android.widget.CompoundButton;

class LoginCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity_ activity;

    LoginCheckedChangeListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        activity.onCheckedChange(compoundButton, b);
    }
}

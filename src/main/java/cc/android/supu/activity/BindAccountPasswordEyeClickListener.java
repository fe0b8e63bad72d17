/*
 * Sends clicks on the password-visibility toggle to the activity's shared onClick.
 */
package cc.android.supu.activity;

import android.view.View;

class BindAccountPasswordEyeClickListener implements View.OnClickListener {

  final BindAccountActivity_ activity;

  BindAccountPasswordEyeClickListener(BindAccountActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onClick(view);
  }
}

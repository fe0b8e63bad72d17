/*
 * Sends clicks on the forgot-password view to the activity's shared onClick.
 */
package cc.android.supu.activity;

import android.view.View;

class BindAccountForgetPwdClickListener implements View.OnClickListener {

  final BindAccountActivity_ activity;

  BindAccountForgetPwdClickListener(BindAccountActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onClick(view);
  }
}

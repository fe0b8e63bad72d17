/*
 * Forwards a click on the view it is attached to into the held activity's onAuthClick, passing
 * that view unchanged.
 */
package cc.android.supu.activity;

import android.view.View;

class WechatAuthClickListener implements View.OnClickListener {

  final AuthorityManageActivity_ activity;

  WechatAuthClickListener(AuthorityManageActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onAuthClick(view);
  }
}

/*
 * Forwards a click on its view to AuthorityManageActivity_.onAuthClick, passing the clicked view
 * on as the only argument.
 */
package cc.android.supu.activity;

import android.view.View;

class EmailAuthClickListener implements View.OnClickListener {

  final AuthorityManageActivity_ activity;

  EmailAuthClickListener(AuthorityManageActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onAuthClick(view);
  }
}

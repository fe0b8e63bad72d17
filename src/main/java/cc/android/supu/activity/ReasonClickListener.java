/*
 * Sends every click it receives, unchanged, to BackEditActivity_.onClick, which tells the views
 * apart itself.
 */
package cc.android.supu.activity;

import android.view.View;

class ReasonClickListener implements View.OnClickListener {

  final BackEditActivity_ activity;

  ReasonClickListener(BackEditActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onClick(view);
  }
}

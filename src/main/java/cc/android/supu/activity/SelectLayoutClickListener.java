/*
 * Every click is passed as received to BackEditActivity_.onClick, which must recognise this view
 * among the others.
 */
package cc.android.supu.activity;

import android.view.View;

class SelectLayoutClickListener implements View.OnClickListener {

  final BackEditActivity_ activity;

  SelectLayoutClickListener(BackEditActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onClick(view);
  }
}

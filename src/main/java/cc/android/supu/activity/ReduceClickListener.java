/*
 * Every click goes as received to BackEditActivity_.onClick; the activity decides by the view what
 * happens.
 */
package cc.android.supu.activity;

import android.view.View;

class ReduceClickListener implements View.OnClickListener {

  final BackEditActivity_ activity;

  ReduceClickListener(BackEditActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onClick(view);
  }
}

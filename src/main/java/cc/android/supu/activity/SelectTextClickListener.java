/*
 * The clicked view goes straight to BackEditActivity_.onClick; this class holds only that activity
 * reference.
 */
package cc.android.supu.activity;

import android.view.View;

class SelectTextClickListener implements View.OnClickListener {

  final BackEditActivity_ activity;

  SelectTextClickListener(BackEditActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onClick(view);
  }
}

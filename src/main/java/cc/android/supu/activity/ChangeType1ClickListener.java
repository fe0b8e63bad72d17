/*
 * Forwards each click, with its view unchanged, to the onClick method of the BackEditActivity_ it
 * holds.
 */
package cc.android.supu.activity;

import android.view.View;

class ChangeType1ClickListener implements View.OnClickListener {

  final BackEditActivity_ activity;

  ChangeType1ClickListener(BackEditActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onClick(view);
  }
}

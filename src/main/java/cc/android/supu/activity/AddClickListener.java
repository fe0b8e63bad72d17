/*
 * Forwards every click on the view it is set on to BackEditActivity_'s onClick, keeping no state.
 */
package cc.android.supu.activity;

import android.view.View;

class AddClickListener implements View.OnClickListener {

  final BackEditActivity_ activity;

  AddClickListener(BackEditActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onClick(view);
  }
}

/*
 * Forwards clicks to the activity's onClick; the clicked view is passed through as it is.
 */
package cc.android.supu.activity;

import android.view.View;

class BackDetailsConfirmClickListener implements View.OnClickListener {

  final BackDetailsActivity_ activity;

  BackDetailsConfirmClickListener(BackDetailsActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onClick(view);
  }
}

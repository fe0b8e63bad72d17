/*
 * Passes submit clicks on to the activity's onClick, together with the clicked view.
 */
package cc.android.supu.activity;

import android.view.View;

class BackDetailsSubmitClickListener implements View.OnClickListener {

  final BackDetailsActivity_ activity;

  BackDetailsSubmitClickListener(BackDetailsActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onClick(view);
  }
}

/*
 * Forwards each toggle of the remember check box to the activity's onRememberChecked, with the
 * button and its new state.
 */
package cc.android.supu.activity;

import android.widget.CompoundButton;

class BindAccountCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

  final BindAccountActivity_ activity;

  BindAccountCheckedChangeListener(BindAccountActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    activity.onRememberChecked(compoundButton, b);
  }
}

package cc.android.supu.activity;

import android.view.View;

class BackEditClickListener7 implements View.OnClickListener {

  final BackEditActivity_ activity;

  BackEditClickListener7(BackEditActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onClick(view);
  }
}

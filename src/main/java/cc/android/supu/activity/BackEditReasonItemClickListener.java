/*
 * Records the return reason picked from the dialog's list, then closes the dialog.
 */
package cc.android.supu.activity;

import android.view.View;
import android.widget.AdapterView;

import cc.android.supu.bean.ApplyReasonBean;

import com.afollestad.materialdialogs.MaterialDialog;

class BackEditReasonItemClickListener implements AdapterView.OnItemClickListener {

  final BackEditActivity activity;
  final MaterialDialog dialog;

  BackEditReasonItemClickListener(BackEditActivity activity, MaterialDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
      // reasonList and reasonNames are read at the same index i, so they must be in the same order
      // and the same length. Each item in reasonList must be an ApplyReasonBean, or the cast
      // fails.
      ApplyReasonBean bean = (ApplyReasonBean) activity.reasonList.get(i);
      // The id goes into reasonType and the readable name is shown in reasonText.
      activity.reasonType = bean.getId();
      activity.reasonText.setText(activity.reasonNames[i]);
      dialog.dismiss();
  }
}

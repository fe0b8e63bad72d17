/*
 * When the picker is confirmed, stores the schedule dialog's result key in remark, shows that
 * key's mapped value in sessionView, and dismisses the dialog.
 */
package cc.android.supu.activity;

import android.view.View;

class RegInfoPickerConfirmListener implements View.OnClickListener {
	final MCRegInfoActivity activity;
	RegInfoPickerConfirmListener(MCRegInfoActivity a){
		activity=a;
	}
	@Override
	public void onClick(View v) {
		// The key set's string form has its brackets stripped, so a single key k becomes "[k]" and
		// then "k".
		activity.remark = activity.scheduleDialog.buildResultMap().keySet().toString()
				.replace("[", "").replace("]", "").trim();
		activity.sessionView.setText((CharSequence) activity.scheduleDialog.buildResultMap().get(
				activity.remark));
		activity.scheduleDialog.dismiss();
	}
}

/*
 * Close action: dismisses scheduleDialog if one exists, then finishes the MCRegInfoActivity.
 */
package cc.android.supu.activity;

import android.view.View;

class RegInfoCloseListener implements View.OnClickListener {
	final MCRegInfoActivity activity;
	RegInfoCloseListener(MCRegInfoActivity a){
		activity=a;
	}
	@Override
	public void onClick(View v) {
		if (activity.scheduleDialog != null) activity.scheduleDialog.dismiss();
		activity.finish();
	}
}

/*
 * Click handler for the type 2 win button. It opens the share dialog with remark1, the constant 1
 * and remark3 parsed as an int, then dismisses the result dialog.
 */
package cc.android.supu.activity;

import android.view.View;

class LuckyDrawRemarkClickListener implements View.OnClickListener {
	final LuckyDrawHandler handler;
	LuckyDrawRemarkClickListener(LuckyDrawHandler handler)
	{
		this.handler = handler;
	}
	@Override
	public void onClick(View v) {
		// If remark3 is not a plain integer, parseInt throws and the dialog stays open.
		handler.activity.showShareDialog(handler.activity.getAward(handler.activity.prizeIndex -1).getRemark1(), 1, Integer.parseInt(handler.activity.getAward(handler.activity.prizeIndex - 1).getRemark3()));
		handler.activity.loadingDialog.dismiss();
	}
}

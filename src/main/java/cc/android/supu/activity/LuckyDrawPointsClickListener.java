/*
 * Click handler for the type 1 win button. It opens the activity's share dialog with the suffixed
 * description, the constant 2 and the description parsed as an int, then dismisses the result
 * dialog.
 */
package cc.android.supu.activity;

import android.view.View;

class LuckyDrawPointsClickListener implements View.OnClickListener {
	final LuckyDrawHandler handler;
	LuckyDrawPointsClickListener(LuckyDrawHandler handler)
	{
		this.handler = handler;
	}
	@Override
	public void onClick(View v) {
		// Integer.parseInt throws NumberFormatException when the description is not a plain
		// integer, and in that case the dismiss below never runs.
		handler.activity.showShareDialog(handler.activity.getAward(handler.activity.prizeIndex - 1).getAwardDes() + "积分", 2, Integer.parseInt(handler.activity.getAward(handler.activity.prizeIndex - 1).getAwardDes()));
		handler.activity.loadingDialog.dismiss();
	}
}

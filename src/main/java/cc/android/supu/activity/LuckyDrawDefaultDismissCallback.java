/*
 * Prize-action callback that the handler installs on the loser dialog. Its onAction body is empty,
 * so firing it changes nothing; it only holds the handler reference.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LuckyDrawDialog;

class LuckyDrawDefaultDismissCallback implements LuckyDrawDialog.OnPrizeActionListener {
	final LuckyDrawHandler handler;
	LuckyDrawDefaultDismissCallback(LuckyDrawHandler handler)
	{
		this.handler = handler;
	}
	@Override
	public void onAction() {
		
	}
}

/*
 * Prize-action callback installed for type 2 awards. Its onAction is empty, so it does nothing
 * beyond keeping the handler reference.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LuckyDrawDialog;

class LuckyDrawRemarkDismissCallback implements LuckyDrawDialog.OnPrizeActionListener {
	final LuckyDrawHandler handler;
	LuckyDrawRemarkDismissCallback(LuckyDrawHandler handler)
	{
		this.handler = handler;
	}
	@Override
	public void onAction() {
		
	}
}

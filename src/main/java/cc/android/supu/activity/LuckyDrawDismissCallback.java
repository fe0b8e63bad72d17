/*
 * Prize-action callback that the handler installs when the award type is 1. Its onAction body is
 * empty, so firing it has no effect beyond holding the handler.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LuckyDrawDialog;

class LuckyDrawDismissCallback implements LuckyDrawDialog.OnPrizeActionListener {
	final LuckyDrawHandler handler;
	LuckyDrawDismissCallback(LuckyDrawHandler handler)
	{
		this.handler = handler;
	}
	@Override
	public void onAction() {
		
	}
}

package cc.android.supu.activity;

import cc.android.supu.view.PrizeDialog;

/**
 * Set when no prize is won; onAction does nothing.
 */
class LuckyDrawDefaultDismissCallback implements PrizeDialog.OnPrizeActionListener {
	final LuckyDrawHandler handler;
	LuckyDrawDefaultDismissCallback(LuckyDrawHandler handler)
	{
		this.handler = handler;
	}
	@Override
	public void onAction() {
		
	}
}

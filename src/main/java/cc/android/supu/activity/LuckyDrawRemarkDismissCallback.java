package cc.android.supu.activity;

import cc.android.supu.view.PrizeDialog;

/**
 * Set for remark prizes in message 12; onAction does nothing.
 */
class LuckyDrawRemarkDismissCallback implements PrizeDialog.OnPrizeActionListener {
	final LuckyDrawHandler handler;
	LuckyDrawRemarkDismissCallback(LuckyDrawHandler handler)
	{
		this.handler = handler;
	}
	@Override
	public void onAction() {
		
	}
}

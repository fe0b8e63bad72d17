/*
 * Calls the adapter's openActivitySample for the stored goods position with argument 0; the One
 * and Two listeners pass 1 and 2 instead.
 */
package cc.android.supu.adapter;

import android.view.View;

class SaleActionZeroListener implements View.OnClickListener {
	final BoutiqueSaleGoodsAdapter adapter;
	final int position;

	SaleActionZeroListener(BoutiqueSaleGoodsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.openActivitySample(position, 0);
	}
}

/*
 * Calls the adapter's openActivitySample for the stored goods position with argument 1; the Zero
 * and Two listeners pass 0 and 2 instead.
 */
package cc.android.supu.adapter;

import android.view.View;

class SaleActionOneListener implements View.OnClickListener {
	final BoutiqueSaleGoodsAdapter adapter;
	final int position;

	SaleActionOneListener(BoutiqueSaleGoodsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.openActivitySample(position, 1);
	}
}

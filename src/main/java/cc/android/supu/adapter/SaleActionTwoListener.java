/*
 * Calls the adapter's openActivitySample for the stored goods position with argument 2; the Zero
 * and One listeners pass 0 and 1 instead.
 */
package cc.android.supu.adapter;

import android.view.View;

class SaleActionTwoListener implements View.OnClickListener {
	final BoutiqueSaleGoodsAdapter adapter;
	final int position;

	SaleActionTwoListener(BoutiqueSaleGoodsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.openActivitySample(position, 2);
	}
}

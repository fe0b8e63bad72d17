/*
 * Calls the adapter's openSampleActivity with the bound goods position and index 0. Sibling
 * listeners pass 1 and 2 for the second and third options.
 */
package cc.android.supu.adapter;

import android.view.View;

class OverseasFirstOptionClickListener implements View.OnClickListener {
	private final OverseasDirectPurchaseAdapter adapter;
	private final int position;

	OverseasFirstOptionClickListener(
			OverseasDirectPurchaseAdapter overseasDirectPurchaseAdapter,int position) {
		adapter=overseasDirectPurchaseAdapter;
		this.position=position;
	}

	@Override
    public void onClick(View view) {
        adapter.openSampleActivity(position, 0);
    }
}

/*
 * Calls the adapter's openSampleActivity with the bound goods position and index 1, the middle of
 * the three option listeners that pass 0, 1 and 2.
 */
package cc.android.supu.adapter;

import android.view.View;

class OverseasSecondOptionClickListener implements View.OnClickListener {
	private final OverseasDirectPurchaseAdapter adapter;
	private final int position;

	OverseasSecondOptionClickListener(
			OverseasDirectPurchaseAdapter overseasDirectPurchaseAdapter, int position) {
		adapter=overseasDirectPurchaseAdapter;
		this.position=position;
	}

	@Override
    public void onClick(View view) {
        adapter.openSampleActivity(position, 1);
    }
}

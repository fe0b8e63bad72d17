/*
 * Calls the adapter's openSampleActivity with the bound goods position and index 2, the last of
 * the three option listeners that pass 0, 1 and 2.
 */
package cc.android.supu.adapter;

import android.view.View;

class OverseasThirdOptionClickListener implements View.OnClickListener {
	private final OverseasDirectPurchaseAdapter adapter;
	private final int position;

	OverseasThirdOptionClickListener(
			OverseasDirectPurchaseAdapter overseasDirectPurchaseAdapter,int position) {
		adapter=overseasDirectPurchaseAdapter;
		this.position=position;
	}

	@Override
    public void onClick(View view) {
        adapter.openSampleActivity(position, 2);
    }
}

/*
 * Passes each clicked view unchanged to handleClick of the MoreActivity_ held since construction.
 */
package cc.android.supu.activity;

import android.view.View;

class MorePurchaseInfoSeaClickListener implements View.OnClickListener {
	final MoreActivity_ activity;
	MorePurchaseInfoSeaClickListener(MoreActivity_ a){
		activity=a;
	}
	@Override
	public void onClick(View view) {
		activity.handleClick(view);
	}
}

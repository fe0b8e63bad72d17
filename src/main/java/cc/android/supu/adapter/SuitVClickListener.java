/*
 * Passes the captured position to the adapter activity's addToCart on every click, with no other
 * checks.
 */
package cc.android.supu.adapter;

import android.view.View;

class SuitVClickListener implements View.OnClickListener {
	final SuitVAdapter adapter;
	final int position;

	SuitVClickListener(SuitVAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.activity.addToCart(position);

	}

}

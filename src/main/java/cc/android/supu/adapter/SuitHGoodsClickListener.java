/*
 * Forwards a click to SuitHGoodsAdapter's item listener using the position fixed at construction,
 * skipping it while the listener is null.
 */
package cc.android.supu.adapter;

import android.view.View;

class SuitHGoodsClickListener implements View.OnClickListener {
	final SuitHGoodsAdapter adapter;
	final int position;

	SuitHGoodsClickListener(SuitHGoodsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (adapter.listener != null)
			adapter.listener.onItemClick(view, position);
	}

}

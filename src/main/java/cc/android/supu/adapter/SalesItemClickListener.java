/*
 * Reports a click on a BoutiqueSalesAdapter row to the adapter's item listener with the stored
 * position, and skips the call while no listener is set.
 */
package cc.android.supu.adapter;

import android.view.View;

/**
 * 条目点击监听
 */
class SalesItemClickListener implements View.OnClickListener {
	final BoutiqueSalesAdapter adapter;
	final int position;

	SalesItemClickListener(BoutiqueSalesAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onItemClick(v, position);
		}
	}
}

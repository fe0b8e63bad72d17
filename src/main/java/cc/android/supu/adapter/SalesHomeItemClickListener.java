/*
 * Reports a click on a BoutiqueSalesHomeAdapter row to the adapter's item listener with the stored
 * position, and skips the call while no listener is set.
 */
package cc.android.supu.adapter;

import android.view.View;

/**
 * 条目点击监听
 */
class SalesHomeItemClickListener implements View.OnClickListener {
	final BoutiqueSalesHomeAdapter adapter;
	final int position;

	SalesHomeItemClickListener(BoutiqueSalesHomeAdapter adapter, int position) {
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

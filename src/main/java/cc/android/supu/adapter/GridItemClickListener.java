/*
 * Reports a click on a BoutiqueSaleGridAdapter row to the adapter's item listener with the stored
 * position, and skips the call while no listener is set.
 */
package cc.android.supu.adapter;

import android.view.View;

/**
 * 条目点击监听
 */
class GridItemClickListener implements View.OnClickListener {
	final BoutiqueSaleGridAdapter adapter;
	final int position;

	GridItemClickListener(BoutiqueSaleGridAdapter adapter, int position) {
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

/*
 * Passes a tap on a row straight to the adapter's listener3 with the stored position; listener3
 * must be set before any row is tapped.
 */
package cc.android.supu.adapter;

import android.view.View;

/**
 * 
 * @description MCAdapter列表项的点击事件
 * @filename MCItemClickListener.java
 */
class MCItemClickListener implements View.OnClickListener {
	final MCAdapter adapter;
	final int position;

	MCItemClickListener(MCAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.listener3.onItemClick(view, position);
	}

}

/*
 * Passes a tap on a logistics row to the adapter's item listener with the position stored at
 * creation; with no listener set the tap is ignored.
 */
package cc.android.supu.adapter;

import android.view.View;

/**
 * 
 * @description 物流列表的点击事件
 * @filename LogisticItemClickListener.java
 */
class LogisticItemClickListener implements View.OnClickListener {
	final LogisticAdapter adapter;
	final int position;

	LogisticItemClickListener(LogisticAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (adapter.listener != null) {
			adapter.listener.onItemClick(view, position);
		}
	}
}

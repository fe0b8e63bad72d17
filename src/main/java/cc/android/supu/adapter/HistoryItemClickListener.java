/*
 * Passes a tap on a search history row to the adapter's item listener with the position fixed when
 * this listener was made; with no listener set the tap is ignored.
 */
package cc.android.supu.adapter;

import android.view.View;

/**
 * 
 * @description 搜索记录列表点击事件
 * @filename HistoryItemClickListener.java
 */
class HistoryItemClickListener implements View.OnClickListener {
	final HistoryListAdaper adapter;
	final int position;

	HistoryItemClickListener(HistoryListAdaper adapter, int position) {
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

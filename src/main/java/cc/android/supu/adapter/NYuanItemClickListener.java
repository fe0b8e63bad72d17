/*
 * Passes a tap on a row to the adapter's item listener with the position stored at creation; with
 * no listener set the tap is ignored.
 */
package cc.android.supu.adapter;

import android.view.View;

/**
 * 
 * @description N元选品列表的点击事件
 * @filename NYuanItemClickListener.java
 */
class NYuanItemClickListener implements View.OnClickListener {
	final NYuanAdapter adapter;
	final int position;

	NYuanItemClickListener(NYuanAdapter adapter, int position) {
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

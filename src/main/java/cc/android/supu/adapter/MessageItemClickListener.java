/*
 * Passes a tap on a message row to the adapter's item listener with the position stored at
 * creation; with no listener set the tap is ignored.
 */
package cc.android.supu.adapter;

import android.view.View;

/**
 * 
 * @description 消息列表的点击事件
 * @filename MessageItemClickListener.java
 */
class MessageItemClickListener implements View.OnClickListener {
	final MessageListAdapter adapter;
	final int position;

	MessageItemClickListener(MessageListAdapter adapter, int position) {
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

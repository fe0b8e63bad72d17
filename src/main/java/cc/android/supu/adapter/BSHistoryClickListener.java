/*
 * Forwards a click to BSHistoryAdapter's item listener with the position captured at construction,
 * doing nothing while no listener is set.
 */
package cc.android.supu.adapter;

import android.view.View;

class BSHistoryClickListener implements View.OnClickListener {
	final BSHistoryAdapter adapter;
	final int position;
	BSHistoryClickListener(final BSHistoryAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if(adapter.listener != null) adapter.listener.onItemClick(view, position);
	}
}

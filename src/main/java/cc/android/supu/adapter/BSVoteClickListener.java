/*
 * Hands a click on a row to BSVoteAdapter's item listener along with the captured position, or
 * ignores it when the listener is null.
 */
package cc.android.supu.adapter;

import android.view.View;

class BSVoteClickListener implements View.OnClickListener {
	final BSVoteAdapter adapter;
	final int position;

	BSVoteClickListener(final BSVoteAdapter adapter, final int position) {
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

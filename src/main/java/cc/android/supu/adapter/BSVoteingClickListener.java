/*
 * Relays a click to BSVoteingAdapter's item listener with the row position fixed at construction,
 * skipping the call when no listener is registered.
 */
package cc.android.supu.adapter;

import android.view.View;

class BSVoteingClickListener implements View.OnClickListener {
	final BSVoteingAdapter adapter;
	final int position;

	BSVoteingClickListener(final BSVoteingAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View view) {
		if (adapter.listener != null) {
			adapter.listener.onItemClick(view, position);
		}
	}
}

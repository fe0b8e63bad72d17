/*
 * Sends a click to SingleAdapter's item listener with the position captured at construction, and
 * does nothing when no listener is set.
 */
package cc.android.supu.adapter;

import android.view.View;

class SingleItemClickListener implements View.OnClickListener {
	final SingleAdapter adapter;
	final int position;
	SingleItemClickListener(final SingleAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if(adapter.listener != null) adapter.listener.onItemClick(view, position);
	}
}

/*
 * Forwards a row click to the adapter's item listener with the position captured at construction;
 * the click is dropped when no listener is set.
 */
package cc.android.supu.adapter;

import android.view.View;

class ActivitiesClickListener implements View.OnClickListener {
	final ActivitiesListAdapter adapter;
	final int position;

	ActivitiesClickListener(final ActivitiesListAdapter adapter,
			final int position) {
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

/*
 * Relays a click to TicketListAdapter's item listener with the captured position, or ignores it
 * when no listener is set.
 */
package cc.android.supu.adapter;

import android.view.View;

class TicketClickListener implements View.OnClickListener {
	final TicketListAdapter adapter;
	final int position;

	TicketClickListener(TicketListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if(adapter.listener != null) adapter.listener.onItemClick(view, position);
	}
}

/*
 * Hands the captured row position to the adapter activity's showPropDialog; the click changes no
 * data here.
 */
package cc.android.supu.adapter;

import android.view.View;

class TicketDeleteListener implements View.OnClickListener {
	final TicketListAdapter adapter;
	final int position;

	TicketDeleteListener(TicketListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.activity.showPropDialog(position);
	}
}

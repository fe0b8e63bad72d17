/*
 * Handles taps in ComputeOrderWindow's ticket list: it selects the ticket at the tapped position
 * in the ticket adapter, then redraws the list so the checked row updates.
 */
package cc.android.supu.view;

import android.view.View;
import android.widget.AdapterView;

class ComputeOrderTicketItemClickListener implements AdapterView.OnItemClickListener {
	final ComputeOrderWindow owner;

	ComputeOrderTicketItemClickListener(ComputeOrderWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.owner.ticketAdapter.selectTicket(position);
		this.owner.ticketAdapter.notifyDataSetChanged();
	}
}

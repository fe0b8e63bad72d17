/*
 * When a row in the ticket list is tapped, this marks the ticket at that row as selected in
 * ticketAdapter. It then calls notifyDataSetChanged so the rows redraw with the new choice.
 */
package cc.android.supu.view;

import android.view.View;
import android.widget.AdapterView;

class ImmediateOrderTicketItemClickListener implements AdapterView.OnItemClickListener {
    final ImmediateOrderPopup popup;

    ImmediateOrderTicketItemClickListener(ImmediateOrderPopup ipo) {
        this.popup = ipo;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
        this.popup.ticketAdapter.selectTicket(position);
        this.popup.ticketAdapter.notifyDataSetChanged();
    }
}

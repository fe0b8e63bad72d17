/*
 * Shows tickets as checkbox rows and tracks which ones are checked. checkedStates holds one flag
 * per ticket, all false at first. TicketCheckClickListener toggles single flags, selectTicket sets
 * exactly one, and getSelectedTicket returns the first checked ticket by index.
 */
package cc.android.supu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.TicketBean;

import java.util.ArrayList;
import java.util.List;

public class TicketSelectAdapter extends android.widget.BaseAdapter {


    /**
     * Package-visible so TicketCheckClickListener can toggle its entries. Index i here matches
     * index i in tickets.
     */
    List<Boolean> checkedStates;
    private List<TicketBean> tickets;

    public TicketSelectAdapter(List<TicketBean> tickets) {
        this.tickets = tickets;
        checkedStates = new ArrayList<>();
        // A null list leaves no flags, which matches a getCount of 0.
        if (tickets != null) {
            for (int i = 0; i < tickets.size(); i++) {
                checkedStates.add(false);
            }
        }
    }

    @Override
    public int getCount() {
        return tickets == null ? 0 : tickets.size();
    }

    @Override
    public Object getItem(int i) {
        return getTicket(i);
    }

    public TicketBean getTicket(int i) {
        return tickets.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_compute_tickets, null);
        }

        RelativeLayout rlCb = ViewHolders.findCachedView(view, R.id.rl_cb);
        // The listener is replaced on each bind, so a recycled row toggles its current position.
        rlCb.setOnClickListener(new TicketCheckClickListener(this, i));

        CheckBox cbView = ViewHolders.findCachedView(view, R.id.cb_is_select);

        boolean isChecked = checkedStates.get(i);
        cbView.setChecked(isChecked);


        TextView tvTicketName = ViewHolders.findCachedView(view, R.id.tv_ticket_name);
        TextView tvTicketCode = ViewHolders.findCachedView(view, R.id.tv_ticket_no);

        // Each ticket's binding must be non-null to read its name.
        tvTicketName.setText(getTicket(i).getBinding().getTicketName());
        // The code is shown in brackets, so a code of A12 shows as [A12].
        tvTicketCode.setText("[" + getTicket(i).getTicketCode() + "]");

        return view;
    }

    public TicketBean getSelectedTicket() {
        TicketBean ticketBean = null;
        // With flags false, true, true, it returns ticket 1. With no flag true, it returns null.
        for (int i = 0; i < checkedStates.size(); i++) {
            if (checkedStates.get(i)) {
                ticketBean = getTicket(i);
                break;
            }
        }
        return ticketBean;
    }

    public void selectTicket(int index) {
        // Rebuilds the flags so only index is true. An index outside the list clears them all.
        checkedStates = new ArrayList<Boolean>();
        for (int i = 0; i < tickets.size(); i++) {
            if (index == i) {
                checkedStates.add(true);
            } else {
                checkedStates.add(false);
            }
        }
    }
}

package cc.android.supu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.TicketBaseBean;
import cc.android.supu.bean.TicketListBean;

/**
 * ListView rows of the older ticket list (TicketFragment): each ticket's amount, name and number
 * in an item_ticket row. The adapter reads the list bean live, so appended pages show after
 * notifyDataSetChanged.
 */
public class TicketBaseListAdapter extends android.widget.BaseAdapter {

    private final Context context;
    private final TicketListBean ticketList;

    public TicketBaseListAdapter(Context context, TicketListBean ticketList) {
        this.context = context;
        this.ticketList = ticketList;
    }

    @Override
    public int getCount() {
        return ticketList.getTicketList() == null ? 0 : ticketList.getTicketList().size();
    }

    @Override
    public TicketBaseBean getItem(int position) {
        return ticketList.getTicketList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ticket, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.ticket_item_money)).setText(getItem(position).getDiscountAmount());
        ((TextView) convertView.findViewById(R.id.ticket_item_title)).setText(getItem(position).getTicketName());
        ((TextView) convertView.findViewById(R.id.ticket_item_sn)).setText(getItem(position).getTicketNo());
        return convertView;
    }
}

package cc.android.supu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import cc.android.supu.R;
import cc.android.supu.bean.TicketBaseBean;
import cc.android.supu.bean.TicketListBean;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.MoneyFormat;

/**
 * ListView rows of the older ticket list (TicketFragment): each ticket's amount, name, number and
 * validity (its millisecond begin and end times) in an item_ticket row. The adapter reads the list bean live, so appended pages show after
 * notifyDataSetChanged.
 */
public class TicketBaseListAdapter extends RowListAdapter<TicketBaseBean> {

    private final TicketListBean ticketList;

    public TicketBaseListAdapter(Context context, TicketListBean ticketList) {
        super(context, R.layout.item_ticket);
        this.ticketList = ticketList;
    }

    @Override
    protected List<TicketBaseBean> rows() {
        return ticketList.getTicketList();
    }

    @Override
    protected void bindRow(View convertView, TicketBaseBean item, int position) {
        ((TextView) convertView.findViewById(R.id.ticket_item_money)).setText(MoneyFormat.formatPrice(item.getDiscountAmount()));
        ((TextView) convertView.findViewById(R.id.ticket_item_title)).setText(item.getTicketName());
        ((TextView) convertView.findViewById(R.id.ticket_item_sn)).setText(item.getTicketNo());
        ((TextView) convertView.findViewById(R.id.ticket_item_date)).setText("有效期：" + DateUtils.formatTime(Long.valueOf(item.getBeginTime()), "yyyy.MM.dd")
                + "-" + DateUtils.formatTime(Long.valueOf(item.getEndTime()), "yyyy.MM.dd"));
    }
}

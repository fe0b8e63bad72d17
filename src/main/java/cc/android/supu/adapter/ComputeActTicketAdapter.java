/*
 * Lists activity tickets as single text rows, reusing the gift row layout and showing each
 * ticket's name after a fixed count of one.
 */
package cc.android.supu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.ActTicketBean;

import java.util.List;

public class ComputeActTicketAdapter extends android.widget.BaseAdapter {


    private List<ActTicketBean> tickets;

    public ComputeActTicketAdapter(List<ActTicketBean> tickets) {
        this.tickets = tickets;
    }

    @Override
    public int getCount() {
        // The list is used directly, so the constructor needs a non-null list.
        return tickets.size();
    }

    @Override
    public Object getItem(int i) {
        return getTicket(i);
    }

    public ActTicketBean getTicket(int i) {
        return tickets.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (view == null)
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_compute_gift, null);

        TextView tvGiftTitle = ViewHolders.findCachedView(view, R.id.tv_gift_title);

        // Every ticket counts as one, so a ticket named Coupon shows as "x1  Coupon", with two
        // spaces before the name.
        tvGiftTitle.setText("x1" + "  " + getTicket(i).getTicketName());

        return view;
    }
}

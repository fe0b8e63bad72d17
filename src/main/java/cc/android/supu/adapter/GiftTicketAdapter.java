/*
 * Feeds a list of GiftTicketBean entries into list rows, each row showing one text line built from
 * the ticket's count and name. A null list gives zero rows. Rows are inflated once and then
 * reused, and the text view is found through ViewHolders.findCachedView.
 */
package cc.android.supu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.GiftTicketBean;

import java.util.List;

public class GiftTicketAdapter extends android.widget.BaseAdapter {
	private List<GiftTicketBean> tickets;

	@Override
	public Object getItem(int i) {
		return getGiftTicket(i);
	}

	public GiftTicketAdapter(List<GiftTicketBean> tickets) {
		this.tickets = tickets;
	}

	@Override
	public int getCount() {
		return tickets == null ? 0 : tickets.size();
	}

	public GiftTicketBean getGiftTicket(int index) {
		return tickets.get(index);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_ticekt, null);
        }


        TextView tvPriceShop = ViewHolders.findCachedView(view, R.id.tv_gift_title);
        // For a count of 2 and a name N, the text reads "x2 N".
        tvPriceShop.setText("x"+getGiftTicket(i).getCount()+" "+getGiftTicket(i).getTicketName());
        
        return view;
	}
}

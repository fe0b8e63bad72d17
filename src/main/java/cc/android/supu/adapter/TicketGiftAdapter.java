/*
 * Lists ticket gifts as text rows in the shared gift layout, each showing its prop number and its
 * name.
 */
package cc.android.supu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.TicketGiftBean;

import java.util.List;

public class TicketGiftAdapter extends android.widget.BaseAdapter {


    private List<TicketGiftBean> gifts;

    public TicketGiftAdapter(List<TicketGiftBean> gifts) {
        this.gifts = gifts;
    }

    @Override
    public int getCount() {
        // The list is used directly, so it must be non-null.
        return gifts.size();
    }

    @Override
    public Object getItem(int i) {
        return getTicketGift(i);
    }

    public TicketGiftBean getTicketGift(int i) {
        return gifts.get(i);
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

        // A prop number of 2 and a name of Cup show as "x2  Cup", with two spaces between them.
        tvGiftTitle.setText("x" + getTicketGift(i).getPropNumber() + "  " + getTicketGift(i).getPropName());

        return view;
    }
}

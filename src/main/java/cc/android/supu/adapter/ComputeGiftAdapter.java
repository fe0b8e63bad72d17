/*
 * Lists order gifts as single text rows, each showing the gift's count and then its goods name.
 */
package cc.android.supu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.GiftBean;

import java.util.List;

public class ComputeGiftAdapter extends android.widget.BaseAdapter {


    private List<GiftBean> gifts;

    public ComputeGiftAdapter(List<GiftBean> gifts) {
        this.gifts = gifts;
    }

    @Override
    public int getCount() {
        // The list is used directly, so the constructor needs a non-null list.
        return gifts.size();
    }

    @Override
    public Object getItem(int i) {
        return getGift(i);
    }

    public GiftBean getGift(int i) {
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

        // A count of 2 and a name of Milk show as "x2  Milk", with two spaces between them.
        tvGiftTitle.setText("x" + getGift(i).getCount() + "  " + getGift(i).getGoodsName());

        return view;
    }
}

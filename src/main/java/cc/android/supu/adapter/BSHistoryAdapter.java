/*
 * Lists past vote entries from a PagerBean by name, with a footer row always on. It fills the
 * basic-item hooks of HeaderFooterAdapter: a count taken from the pager's list, one item type, and
 * a ViewHolder with a single title view.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.BSHistoryBean;
import cc.android.supu.bean.PagerBean;

public class BSHistoryAdapter extends HeaderFooterAdapter {

    /**
     * The raw PagerBean passed in is stored as PagerBean<BSHistoryBean> without a check, so a list
     * of another element type fails only when an item is read as BSHistoryBean.
     */
    private PagerBean<BSHistoryBean> pager;

    public BSHistoryAdapter(PagerBean pager) {
        this.pager = pager;
    }

    @Override
    public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        BSHistoryViewHolder viewHolder = (BSHistoryViewHolder) holder;
        viewHolder.titleView.setText(getItem(position).getName());

        // Each bind makes a listener holding this adapter and the current position.
        viewHolder.itemView.setOnClickListener(new BSHistoryClickListener(this, position));

    }

    @Override
    public int getBasicItemCount() {
        // Reads the pager's list each time, so items appended to it appear after a notify call;
        // the list must not be null here.
        return pager.getList().size();
    }

    private BSHistoryBean getItem(int posistion) {
        return pager.getList().get(posistion);
    }


    @Override
    public int getBasicItemType(int position) {
        // A single basic item type, so one layout serves every row.
        return 0;
    }


    @Override
    public boolean hasFooter() {
        // Always asks for a footer row after the items.
        return true;
    }

    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bs_history, parent, false);
        BSHistoryViewHolder vh = new BSHistoryViewHolder(v);
        return vh;
    }



    private class BSHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;


        public BSHistoryViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);

        }

    }

}

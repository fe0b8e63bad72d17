/*
 * Holder that looks up an active-item row's three views once, at construction, so binding code
 * reuses them instead of searching the row each time.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.android.supu.R;

/**
 * Row of the active-item list: name, checked mark and background.
 */
public class ActiveItemViewHolder extends RecyclerView.ViewHolder {

    final BondedAdapter_activeItem adapter;
    public TextView nameText;
    public View checkedView;
    public View backgroundLayout;

    public ActiveItemViewHolder(BondedAdapter_activeItem adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // The row layout must contain these ids, since a missing id leaves the field null. Only
        // the name is cast, so it must be a TextView.
        nameText = (TextView) itemView.findViewById(R.id.activity_name);
        checkedView = itemView.findViewById(R.id.img_check);
        backgroundLayout = itemView.findViewById(R.id.rl_check);
    }
}

/*
 * Handles a tap on a goods row. If the row's right-hand drawer is open, the tap only closes it.
 * Otherwise it passes the view and the position captured when the listener was built to the
 * adapter's item listener, and does nothing if that listener is null.
 */
package cc.android.supu.adapter;

import android.view.Gravity;
import android.view.View;

class ActGoodsClickListener implements View.OnClickListener {
    final ActGoodsAdapter adapter;
    final SearchGoodsListViewHolder holder;
    final int position;

    ActGoodsClickListener(ActGoodsAdapter actgoodsadapter, SearchGoodsListViewHolder searchgoodslistviewholder, int i) {
        adapter = actgoodsadapter;
        holder = searchgoodslistviewholder;
        position = i;
    }

    public void onClick(View view) {
        if (holder.drawerLayout.isDrawerOpen(Gravity.RIGHT))
            holder.drawerLayout.closeDrawer(Gravity.RIGHT);
        else
        if (adapter.listener != null)
            adapter.listener.onItemClick(view, position);
    }
}

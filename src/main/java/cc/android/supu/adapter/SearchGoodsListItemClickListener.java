package cc.android.supu.adapter;

import android.view.Gravity;
import android.view.View;

/**
 * Unlike the grid version, the item callback fires on every tap, drawer open or not.
 * listener must be set before any click.
 */
class SearchGoodsListItemClickListener implements View.OnClickListener {
    final SearchGoodsListAdapter adapter;
    final SearchGoodsListViewHolder holder;
    final int position;

    SearchGoodsListItemClickListener(SearchGoodsListAdapter searchgoodslistadapter, SearchGoodsListViewHolder searchgoodslistviewholder, int i) {
        adapter = searchgoodslistadapter;
        holder = searchgoodslistviewholder;
        position = i;
    }

    public void onClick(View view) {
        if (holder.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            holder.drawerLayout.closeDrawer(Gravity.RIGHT);
            holder.activityText.setVisibility(View.VISIBLE);
        } else {
            // The label is hidden on any tap made while the drawer is closed.
            holder.activityText.setVisibility(View.GONE);
        }
        adapter.listener.onItemClick(view, position);
    }
}

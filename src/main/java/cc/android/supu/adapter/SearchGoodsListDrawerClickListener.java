/*
 * Closes the row's right drawer when a tap lands while it is open. With the drawer closed the tap
 * does nothing, and unlike the grid version no label visibility changes.
 */
package cc.android.supu.adapter;

import android.view.Gravity;
import android.view.View;

class SearchGoodsListDrawerClickListener implements View.OnClickListener {
    final SearchGoodsListAdapter adapter;
    final SearchGoodsListViewHolder holder;

    SearchGoodsListDrawerClickListener(SearchGoodsListAdapter searchgoodslistadapter, SearchGoodsListViewHolder searchgoodslistviewholder) {
        adapter = searchgoodslistadapter;
        holder = searchgoodslistviewholder;
    }

    public void onClick(View view) {
        if (holder.drawerLayout.isDrawerOpen(Gravity.RIGHT))
            holder.drawerLayout.closeDrawer(Gravity.RIGHT);
    }
}

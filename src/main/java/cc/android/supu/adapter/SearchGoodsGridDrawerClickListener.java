/*
 * Handles a tap on a grid cell's drawer area. When the right drawer is open, the tap closes it and
 * shows the activity label again. When the drawer is closed, it only hides the label.
 */
package cc.android.supu.adapter;

import android.view.Gravity;
import android.view.View;

class SearchGoodsGridDrawerClickListener implements View.OnClickListener {
    final SearchGoodsGirdAdapter adapter;
    final SearchGoodsGridViewHolder holder;

    SearchGoodsGridDrawerClickListener(SearchGoodsGirdAdapter searchgoodsgiradapter, SearchGoodsGridViewHolder searchgoodsgridviewholder) {
        adapter = searchgoodsgiradapter;
        holder = searchgoodsgridviewholder;
    }

    public void onClick(View view) {
        if (holder.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            holder.drawerLayout.closeDrawer(Gravity.RIGHT);
            holder.activityLabel.setVisibility(View.VISIBLE);
        } else {
            // This branch never opens the drawer itself.
            holder.activityLabel.setVisibility(View.GONE);
        }
    }
}

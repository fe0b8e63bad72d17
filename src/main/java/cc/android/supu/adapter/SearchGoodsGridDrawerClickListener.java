package cc.android.supu.adapter;

import android.view.View;

/**
 * Shows the activity label again when it closes an open drawer, and hides it otherwise. It never
 * opens the drawer.
 */
class SearchGoodsGridDrawerClickListener implements View.OnClickListener {
    final SearchGoodsGirdAdapter adapter;
    final SearchGoodsGridViewHolder holder;

    SearchGoodsGridDrawerClickListener(SearchGoodsGirdAdapter searchgoodsgiradapter, SearchGoodsGridViewHolder searchgoodsgridviewholder) {
        adapter = searchgoodsgiradapter;
        holder = searchgoodsgridviewholder;
    }

    public void onClick(View view) {
        // 5 is Gravity.RIGHT; 0 and 8 are View.VISIBLE and View.GONE
        if (holder.drawerLayout.isDrawerOpen(5)) {
            holder.drawerLayout.closeDrawer(5);
            holder.activityLabel.setVisibility(0);
        } else {
            holder.activityLabel.setVisibility(8);
        }
    }
}

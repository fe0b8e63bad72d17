/*
 * Decides what a tap on a grid goods cell does. Goods with no activity samples go straight to
 * listener5. Goods with samples first close an open right drawer and show the activity label, and
 * they reach listener5 only when the drawer was already closed. Nothing is forwarded while
 * listener5 is null.
 */
package cc.android.supu.adapter;

import android.view.Gravity;
import android.view.View;

class SearchGoodsGridItemClickListener implements View.OnClickListener {
    final SearchGoodsGirdAdapter adapter;
    final SearchGoodsGridViewHolder holder;
    final int position;

    SearchGoodsGridItemClickListener(SearchGoodsGirdAdapter searchgoodsgiradapter, int i, SearchGoodsGridViewHolder searchgoodsgridviewholder) {
        adapter = searchgoodsgiradapter;
        position = i;
        holder = searchgoodsgridviewholder;
    }

    public void onClick(View view) {
        // A sample list size of zero or less counts as no samples, so the drawer is never
        // consulted; the list itself must not be null.
        if (adapter.getItem(position).getActivitySampleList().size() <= 0) {
            if (adapter.listener5 != null)
                adapter.listener5.onItemClick(view, position);
        } else
        if (holder.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            holder.drawerLayout.closeDrawer(Gravity.RIGHT);
            holder.activityLabel.setVisibility(View.VISIBLE);
        } else
        if (adapter.listener5 != null)
            adapter.listener5.onItemClick(view, position);
    }
}

/*
 * Uses the same drawer and label handling as the close listener, then passes every tap to the
 * adapter's callback with the bound position.
 */
package cc.android.supu.adapter;

import android.view.Gravity;
import android.view.View;

class OverseasDrawerToggleClickListener implements View.OnClickListener {
	private final OverseasDirectPurchaseAdapter adapter;
	private final SearchGoodsGridViewHolder holder;
	private final int position;

	OverseasDrawerToggleClickListener(
			OverseasDirectPurchaseAdapter overseasDirectPurchaseAdapter,
			SearchGoodsGridViewHolder holder, int position) {
		adapter=overseasDirectPurchaseAdapter;
		this.holder=holder;
		this.position=position;
	}

	@Override
    public void onClick(View view) {
        if (holder.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            holder.drawerLayout.closeDrawer(Gravity.RIGHT);
            holder.activityLabel.setVisibility(View.VISIBLE);
        } else {
            holder.activityLabel.setVisibility(View.GONE);
        }
        // The callback must be set before a tap reaches this line, because it is called without a
        // null check.
        adapter.callback.onItemClick(view, position);
    }
}

/*
 * Closes the goods cell's right-hand drawer when it is open and makes the activity label visible.
 */
package cc.android.supu.adapter;

import android.view.Gravity;
import android.view.View;

class OverseasDrawerCloseClickListener implements View.OnClickListener {
	private final OverseasDirectPurchaseAdapter adapter;
	private final SearchGoodsGridViewHolder holder;

	OverseasDrawerCloseClickListener(
			OverseasDirectPurchaseAdapter overseasDirectPurchaseAdapter,
			SearchGoodsGridViewHolder holder) {
		adapter=overseasDirectPurchaseAdapter;
		this.holder=holder;
	}

	@Override
    public void onClick(View view) {
        if (holder.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            holder.drawerLayout.closeDrawer(Gravity.RIGHT);
            holder.activityLabel.setVisibility(View.VISIBLE);
        } else {
            // Tapping while the drawer is already closed hides the label and does not open the
            // drawer.
            holder.activityLabel.setVisibility(View.GONE);
        }
    }
}

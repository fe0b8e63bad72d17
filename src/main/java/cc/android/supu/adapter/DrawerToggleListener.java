/*
 * When the holder's right-hand drawer is open, the click closes it and shows the activity text.
 * When the drawer is closed, the click only hides that text and does not open the drawer.
 */
package cc.android.supu.adapter;

import android.view.Gravity;
import android.view.View;

class DrawerToggleListener implements View.OnClickListener {
	final BoutiqueSaleGoodsAdapter adapter;
	final BoutiqueSaleGoodsAdapter.GoodsViewHolder holder;

	DrawerToggleListener(BoutiqueSaleGoodsAdapter adapter, BoutiqueSaleGoodsAdapter.GoodsViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (holder.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
			holder.drawerLayout.closeDrawer(Gravity.RIGHT);
			holder.activityText.setVisibility(View.VISIBLE);
		} else {
			holder.activityText.setVisibility(View.GONE);
		}
	}
}

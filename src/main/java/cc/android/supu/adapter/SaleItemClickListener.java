/*
 * When the goods has activity samples and the holder's right-hand drawer is open, a click only
 * closes the drawer and shows the activity text again. In every other case the position goes to
 * the adapter's item listener, if one is set. getActivitySampleList must not return null, since
 * its size is read directly.
 */
package cc.android.supu.adapter;

import android.view.Gravity;
import android.view.View;

/**
 * 条目点击监听
 */
class SaleItemClickListener implements View.OnClickListener {
	final BoutiqueSaleGoodsAdapter adapter;
	final int position;
	final BoutiqueSaleGoodsAdapter.GoodsViewHolder holder;

	SaleItemClickListener(BoutiqueSaleGoodsAdapter adapter, int position, BoutiqueSaleGoodsAdapter.GoodsViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (adapter.getGoods(position).getActivitySampleList().size() > 0) {
			if (holder.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
				holder.drawerLayout.closeDrawer(Gravity.RIGHT);

				holder.activityText.setVisibility(View.VISIBLE);
			} else {
				if (adapter.listener != null) {
					adapter.listener.onItemClick(v, position);
				}
			}
		}

		else {
			if (adapter.listener != null) {
				adapter.listener.onItemClick(v, position);
			}
		}
	}
}

/*
 * Decides what a click on a search result row does: when the item has activity samples and the
 * row's right-hand drawer is open, the click only closes that drawer; otherwise it reaches the
 * adapter's item listener, if one is set.
 */
package cc.android.supu.adapter;

import android.view.Gravity;
import android.view.View;

class SearchGoodsClickListener implements View.OnClickListener {
	final SearchGoodsListAdapter adapter;
	final int position;
	final SearchGoodsListViewHolder holder;

	SearchGoodsClickListener(SearchGoodsListAdapter adapter, int position,
			SearchGoodsListViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		if (adapter.getItem(position).getActivitySampleList().size() > 0) {
			if (holder.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
				holder.drawerLayout.closeDrawer(Gravity.RIGHT);
			} else {
				if (adapter.listener != null) {
					adapter.listener.onItemClick(view, position);
				}
			}
		} else {
			if (adapter.listener != null) {
				adapter.listener.onItemClick(view, position);
			}
		}
	}
}

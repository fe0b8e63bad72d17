/*
 * Handles a tap on an OverseasDirectPurchaseAdapter goods cell whose holder has a right-hand
 * drawer. For goods with at least one activity sample, a tap while the drawer is open only closes
 * it and shows the activity label again. Otherwise, and for goods without samples, the tap goes to
 * the adapter's callback when one is set.
 */
package cc.android.supu.adapter;

import android.view.Gravity;
import android.view.View;

class OverseasActivityClickListener implements View.OnClickListener {
	private final OverseasDirectPurchaseAdapter adapter;
	private final int position;
	private final SearchGoodsGridViewHolder holder;

	OverseasActivityClickListener(
			OverseasDirectPurchaseAdapter overseasDirectPurchaseAdapter, int position, SearchGoodsGridViewHolder holder) {
		adapter=overseasDirectPurchaseAdapter;
		this.position=position;
		this.holder=holder;
	}

	@Override
    public void onClick(View view) {
        //需要判断活动是否含有标签

        if (adapter.getGoods(position).getActivitySampleList().size() > 0) {
            if (holder.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                holder.drawerLayout.closeDrawer(Gravity.RIGHT);
                holder.activityLabel.setVisibility(View.VISIBLE);
            } else {
                if (adapter.callback != null)
                    adapter.callback.onItemClick(view, position);
            }
        } else {
            if (adapter.callback != null)
                adapter.callback.onItemClick(view, position);
        }
     
    }
}

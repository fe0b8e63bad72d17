/*
 * Passes a tap to the PointBuyingAdapter's listener with the bound position, and ignores the tap
 * when no listener is set.
 */
package cc.android.supu.adapter;

import android.view.View;

class PointBuyingClickListener implements View.OnClickListener {
	private final PointBuyingAdapter adapter;
	private final int position;

	PointBuyingClickListener(PointBuyingAdapter pointBuyingAdapter,
			int position) {
		adapter=pointBuyingAdapter;
		this.position=position;
	}

	@Override
	public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, position);
        }
	}
}

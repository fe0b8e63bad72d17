/*
 * Handles taps on ticket list items: only when the activity's type is 1 does it check the coupon
 * and then warn or fetch its details.
 */
package cc.android.supu.activity;

import android.view.View;

import cc.android.supu.common.CustomToast;
import cc.android.supu.view.OnItemClickListener;

class TicketItemClickListener implements OnItemClickListener {

	TicketActivity activity;

	TicketItemClickListener(TicketActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(View itemView, int position) {

		// For any other type a tap does nothing.
		if (activity.type == 1) {
			// getEndTime is multiplied by 1000L, treating it as seconds and making milliseconds;
			// the long literal keeps the product from overflowing int, e.g. an end time of
			// 3,000,000 seconds becomes 3,000,000,000 ms.
			long time = activity.pager.getList().get(position).getEndTime() * 1000L;
			// The used check comes first, so a coupon that is both used and expired shows the used
			// message.
			if (activity.pager.getList().get(position).isUsed()) {
				CustomToast.showToast("优惠券已使用", activity);
			} else if ((time - System.currentTimeMillis()) < 0) {
				CustomToast.showToast("优惠券已过期，不能使用", activity);
			} else {
				// Only an unused, unexpired coupon has its ticket code passed to fetchTicketInfo.
				activity.fetchTicketInfo(activity.pager.getList().get(position)
						.getTicketCode());
			}
		}

	}

}

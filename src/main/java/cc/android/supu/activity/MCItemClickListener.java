/*
 * Opens the details screen for the tapped list item, passing the activityId of the entry at the
 * same position in mcBean's page list, then plays a slide-from-the-right transition.
 */
package cc.android.supu.activity;

import android.view.View;

import cc.android.supu.R;
import cc.android.supu.view.OnItemClickListener;

class MCItemClickListener implements OnItemClickListener {
	final MCActivity activity;
	MCItemClickListener(MCActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onItemClick(View view, int position) {
		// position must be a valid index into mcBean's current page list; if the adapter and that
		// list hold different items, get throws IndexOutOfBoundsException.
		MCDetailsActivity_.createBuilder(activity.getActivity()).activityId(activity.mcBean.getPageInfo().getList().get(position).getActivityId()).start();
        activity.getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
	}
}

/*
 * Opens the boutique-sale details screen for a tapped row, but only once that sale's start time
 * has passed. Taps on sales that have not started yet do nothing.
 */
package cc.android.supu.activity;

import android.view.View;
import android.widget.AdapterView;

class OverseasHomeItemClickListener implements
		AdapterView.OnItemClickListener
{
	final OverseasHomeActivity activity;

	OverseasHomeItemClickListener(final OverseasHomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
	                        long id)
	{
		// A start time exactly equal to now still counts as not started, because the difference
		// must be below zero.
		if (activity.boutiquePager.getList().get(position).getStartTime() - System.currentTimeMillis() <
				0)
		{
			//倒计时已结束
			BoutiqueSaleDetailsActivity_.intentFor(activity.getActivity())
					.boutiqueSale(activity.boutiquePager.getList().get(position))
					.start();
		}
	}


}

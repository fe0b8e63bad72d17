/*
 * Stores the tapped position as selectedStyleIndex, gives it to the pay-style adapter and then
 * refreshes the list so the new row shows as selected.
 */
package cc.android.supu.activity;

import android.view.View;
import android.widget.AdapterView;

class PayItemClickListener implements AdapterView.OnItemClickListener
{
	final PayActivity activity;

	PayItemClickListener(final PayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
	                        long id)
	{
		activity.selectedStyleIndex = position;
		activity.payStyleAdapter.setSelectedIndex(activity.selectedStyleIndex);
		activity.payStyleAdapter.notifyDataSetChanged();
	}
}

/*
 * Stores the tapped position as selectedIndex, passes it to the payment-method adapter and then
 * refreshes the list so the highlight moves to the new row.
 */
package cc.android.supu.activity;

import android.view.View;
import android.widget.AdapterView;

class PayDiffItemClickListener implements AdapterView.OnItemClickListener
{
	final PayDiffActivity activity;

	PayDiffItemClickListener(final PayDiffActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
	                        long id)
	{
		activity.selectedIndex = position;
		activity.payMethodAdapter.setSelectedIndex(activity.selectedIndex);
		activity.payMethodAdapter.notifyDataSetChanged();
	}
}

/*
 * Handles taps in ComputeOrderWindow's address list: it marks the tapped position as selected in
 * the address adapter, then redraws the list so the previous and new selections repaint.
 */
package cc.android.supu.view;

import android.view.View;
import android.widget.AdapterView;

class ComputeOrderAddressItemClickListener implements AdapterView.OnItemClickListener {
	final ComputeOrderWindow owner;

	ComputeOrderAddressItemClickListener(ComputeOrderWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.owner.addressAdapter.selectItem(position);
		this.owner.addressAdapter.notifyDataSetChanged();
	}
}

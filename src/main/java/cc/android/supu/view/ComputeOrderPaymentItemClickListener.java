/*
 * Handles taps in ComputeOrderWindow's payment list. The payment object at the tapped position
 * becomes the adapter's selection, rather than the index itself, and the list is then redrawn.
 */
package cc.android.supu.view;

import android.view.View;
import android.widget.AdapterView;

class ComputeOrderPaymentItemClickListener implements AdapterView.OnItemClickListener {
	final ComputeOrderWindow owner;

	ComputeOrderPaymentItemClickListener(ComputeOrderWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.owner.paymentAdapter.setSelectedPayment(this.owner.paymentAdapter.getPayment(position));
		this.owner.paymentAdapter.notifyDataSetChanged();
	}
}

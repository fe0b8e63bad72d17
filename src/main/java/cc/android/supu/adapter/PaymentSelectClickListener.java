/*
 * Stores the tapped row's payment as the adapter's selection and redraws. getView then checks that
 * row and unchecks the others by id.
 */
package cc.android.supu.adapter;

import android.view.View;

class PaymentSelectClickListener implements View.OnClickListener {
    final int position;
    final ComputePaymentAdapter adapter;

    PaymentSelectClickListener(ComputePaymentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.setSelectedPayment(adapter.getPayment(position));
        adapter.notifyDataSetChanged();
    }
}

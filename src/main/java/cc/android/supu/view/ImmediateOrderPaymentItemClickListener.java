/*
 * When a row in the payment list is tapped, this looks up the payment at that row through
 * paymentAdapter.getPayment and makes it the selected one. It then notifies the adapter so the
 * list redraws its selection.
 */
package cc.android.supu.view;

import android.view.View;
import android.widget.AdapterView;

class ImmediateOrderPaymentItemClickListener implements AdapterView.OnItemClickListener {
    final ImmediateOrderPopup popup;

    ImmediateOrderPaymentItemClickListener(ImmediateOrderPopup ipo) {
        this.popup = ipo;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
        this.popup.paymentAdapter.setSelectedPayment(this.popup.paymentAdapter.getPayment(position));
        this.popup.paymentAdapter.notifyDataSetChanged();
    }
}

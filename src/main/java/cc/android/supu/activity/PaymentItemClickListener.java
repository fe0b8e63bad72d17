/*
 * Casts the adapter item at the tapped position to BaseBean and passes it to onPaymentSelected.
 * The cast throws ClassCastException if the adapter holds any other type.
 */
package cc.android.supu.activity;

import android.view.View;
import android.widget.AdapterView;

import cc.android.supu.bean.BaseBean;

class PaymentItemClickListener implements AdapterView.OnItemClickListener {
    final PaymentActivity_ activity;

    PaymentItemClickListener(PaymentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onPaymentSelected((BaseBean) parent.getAdapter().getItem(position));
    }
}

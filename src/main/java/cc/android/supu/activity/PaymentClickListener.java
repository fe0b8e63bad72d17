/*
 * Forwards each click to the activity's onPaymentClick, passing the clicked view along.
 */
package cc.android.supu.activity;

import android.view.View;

class PaymentClickListener implements View.OnClickListener {
    final PaymentActivity_ activity;

    PaymentClickListener(PaymentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onPaymentClick(view);
    }
}

/*
 * Adapts payment ways to ChoiceGridAdapter, passing it the screen's activity, list and initial
 * choice. This class supplies each payment's id and name, and setSelectedPayment forwards a later
 * choice to setSelected. The constructor takes the activity last but hands it to the base first.
 */
package cc.android.supu.adapter;

import java.util.List;

import cc.android.supu.activity.PaymentShippingActivity;
import cc.android.supu.bean.PaymentBaseBean;

/**
 * Payment way grid of the payment/shipping screen; the chosen payment is marked.
 */
public class PaymentItemAdapter extends ChoiceGridAdapter<PaymentBaseBean> {

    public PaymentItemAdapter(List<PaymentBaseBean> payments, PaymentBaseBean selected, PaymentShippingActivity activity) {
        super(activity, payments, selected);
    }

    public void setSelectedPayment(PaymentBaseBean payment) {
        setSelected(payment);
    }

    @Override
    String idOf(PaymentBaseBean item) {
        return item.getPaymentId();
    }

    @Override
    CharSequence nameOf(PaymentBaseBean item) {
        return item.getPaymentName();
    }
}

/*
 * Shows the payment choices as checkbox rows and keeps the one chosen payment in the adapter. Each
 * row's checkbox area gets a PaymentSelectClickListener, which stores that row's payment as the
 * selection and asks for a redraw. getView then checks only the row whose id matches the
 * selection. Callers read the choice with getSelectedPayment.
 */
package cc.android.supu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.PaymentShippingItemBean;

import java.util.List;

public class ComputePaymentAdapter extends android.widget.BaseAdapter {


    private List<PaymentShippingItemBean> payments;

    /**
     * May be null, which means no row is checked. It is matched by id, not by instance.
     */
    private PaymentShippingItemBean selectedPayment;

    public ComputePaymentAdapter(List<PaymentShippingItemBean> payments, PaymentShippingItemBean selectedPayment) {
        this.payments = payments;
        this.selectedPayment = selectedPayment;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return payments == null ? 0 : payments.size();
    }

    @Override
    public Object getItem(int i) {
        return getPayment(i);
    }

    public PaymentShippingItemBean getPayment(int i) {
        return payments.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null)
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_compute_payment, null);

        CheckBox cbView = ViewHolders.findCachedView(view, R.id.cb_is_select);
        if (selectedPayment != null) {
            // Because rows are matched by id, a payment object passed in from elsewhere still
            // checks the listed row with the same id. Each listed payment's getId must be non-null
            // for equals to be called.
            if (getPayment(i).getId().equals(selectedPayment.getId())) {
                cbView.setChecked(true);
            } else {
                cbView.setChecked(false);
            }
        } else {
            cbView.setChecked(false);
        }

        RelativeLayout rlCb = ViewHolders.findCachedView(view, R.id.rl_cb);
        // A new listener is set on each bind, because a recycled row may now stand for another
        // position.
        rlCb.setOnClickListener(new PaymentSelectClickListener(this, i));


        TextView tvTitle = ViewHolders.findCachedView(view, R.id.tv_payment_name);
        TextView tvExplain = ViewHolders.findCachedView(view, R.id.tv_payment_explain);

        tvTitle.setText(getPayment(i).getPaymentName());
        tvExplain.setText(getPayment(i).getPaymentDesc());

        return view;
    }

    public PaymentShippingItemBean getSelectedPayment() {
        return selectedPayment;
    }

    public void setSelectedPayment(PaymentShippingItemBean selectedPayment) {
        this.selectedPayment = selectedPayment;
    }
}

package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the submit button (R.id.invoice_submit). Forwards the click to InvoiceActivity.onSubmitClick.
 */
class InvoiceSubmitClickListener implements View.OnClickListener {

    final InvoiceActivity activity;

    InvoiceSubmitClickListener(InvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSubmitClick(v);
    }
}

package cc.android.supu.activity;

import android.view.View;

/**
 * Forwards every click to the activity's shared onSubmitClick handler.
 */
class InvoiceEditClickListener implements View.OnClickListener {
    final InvoiceEditActivity_ activity;

    InvoiceEditClickListener(InvoiceEditActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSubmitClick(view);
    }
}

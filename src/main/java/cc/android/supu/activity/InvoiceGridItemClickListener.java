package cc.android.supu.activity;

import android.view.View;
import android.widget.AdapterView;

import cc.android.supu.bean.InvoiceBean;

/**
 * Item click of the invoice type grid (R.id.invoice_gridView). Forwards the clicked row's item to InvoiceActivity.onItemClick.
 */
class InvoiceGridItemClickListener implements AdapterView.OnItemClickListener {

    final InvoiceActivity activity;

    InvoiceGridItemClickListener(InvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onItemClick((InvoiceBean) parent.getAdapter().getItem(position));
    }
}

/*
 * Turns a row tap into an invoice choice by reading that row's item from the list's own adapter
 * and passing it to onInvoiceSelected.
 */
package cc.android.supu.activity;

import android.view.View;
import android.widget.AdapterView;

import cc.android.supu.bean.InvoiceBean;

class InvoiceEditItemClickListener implements AdapterView.OnItemClickListener {
    final InvoiceEditActivity_ activity;

    InvoiceEditItemClickListener(InvoiceEditActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The cast expects the adapter to hold InvoiceBean items.
        activity.onInvoiceSelected((InvoiceBean) adapterView.getAdapter().getItem(position));
    }
}

/*
 * Adapts invoice types to ChoiceGridAdapter, which receives the list and the initial choice. This
 * class only supplies each invoice's id and display name, and setSelectedInvoice forwards a later
 * choice to setSelected.
 */
package cc.android.supu.adapter;

import java.util.List;

import cc.android.supu.activity.InvoiceActivity;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.InvoiceBean;

/**
 * Invoice type grid; the chosen invoice is marked.
 */
public class InvoiceListAdapter extends ChoiceGridAdapter<InvoiceBean> {

    public InvoiceListAdapter(InvoiceActivity activity, List<BaseBean> invoices, InvoiceBean selected) {
        super(activity, invoices, selected);
    }

    public void setSelectedInvoice(InvoiceBean invoice) {
        setSelected(invoice);
    }

    @Override
    String idOf(InvoiceBean item) {
        return item.getInvoiceID();
    }

    @Override
    CharSequence nameOf(InvoiceBean item) {
        return item.getInvoiceName();
    }
}

/*
 * Forwards a tap on a consignee row's edit icon to the owning adapter's listeners. It calls
 * selectAddress with the row position on each listener that is non-null, the selection listener
 * first.
 */
package cc.android.supu.adapter;

import android.view.View;

class AddressEditClickListener implements View.OnClickListener {
    final int position;
    final ConsigneeAddressAdapter adapter;

    AddressEditClickListener(ConsigneeAddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if(adapter.selectionListener!=null)
        adapter.selectionListener.selectAddress(position);

        if(adapter.actionListener!=null)
            adapter.actionListener.selectAddress(position);

    }
}

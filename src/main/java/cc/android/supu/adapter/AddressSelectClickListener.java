/*
 * Handles a tap on a consignee row's checkbox area. The adapter marks only that row as checked,
 * then redraws so every row's checkbox shows the new state.
 */
package cc.android.supu.adapter;

import android.view.View;

class AddressSelectClickListener implements View.OnClickListener {
    final int position;
    final ConsigneeAddressAdapter adapter;

    AddressSelectClickListener(ConsigneeAddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        adapter.selectItem(position);
        adapter.notifyDataSetChanged();

    }
}

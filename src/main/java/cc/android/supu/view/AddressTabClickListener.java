/*
 * Marks the tapped address row as selected in the popup's addressAdapter. notifyDataSetChanged
 * afterwards makes the list redraw so the highlight moves to the new row.
 */
package cc.android.supu.view;

import android.view.View;
import android.widget.AdapterView;

class AddressTabClickListener implements AdapterView.OnItemClickListener {
    final ImmediateOrderPopup popup;

    AddressTabClickListener(ImmediateOrderPopup ipo) {
        this.popup = ipo;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
        this.popup.addressAdapter.selectItem(position);
        this.popup.addressAdapter.notifyDataSetChanged();
    }
}

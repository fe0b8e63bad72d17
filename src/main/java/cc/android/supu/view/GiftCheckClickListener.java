/*
 * Toggles one gift row of the GiftPopupWindow list. A selected gift is cleared at once; an
 * unselected one is selected only if the adapter's canSelectMore allows it. The checkbox is then
 * set from the gift's stored flag.
 */
package cc.android.supu.view;

import android.view.View;
import android.widget.CheckBox;

class GiftCheckClickListener implements View.OnClickListener {
    final GiftPopupWindow.GiftListAdapter adapter;
    final int position;
    final CheckBox checkBox;

    GiftCheckClickListener(GiftPopupWindow.GiftListAdapter adapter, int position, CheckBox checkBox) {
        this.adapter = adapter;
        this.position = position;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        if (adapter.getGift(position).isSelected()) {
            adapter.getGift(position).setSelected(false);
        } else {
            if (adapter.canSelectMore(adapter.popupWindow.actBean)) {
                adapter.popupWindow.actBean.getPropList().get(position).setSelected(true);
            }
        }
        // Reading the flag back keeps the box unchecked when the limit blocked the selection.
        checkBox.setChecked(adapter.getGift(position).isSelected());
    }
}

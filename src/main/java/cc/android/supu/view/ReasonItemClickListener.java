/*
 * Records the tapped cancel reason and rebuilds the list so the choice is highlighted. Choosing
 * the last reason also reveals the free-text field that ReasonSubmitListener reads.
 */
package cc.android.supu.view;

import android.view.View;
import android.widget.AdapterView;

import cc.android.supu.adapter.CancelReasonAdapter;

class ReasonItemClickListener implements AdapterView.OnItemClickListener {
    final ReasonPopupWindow popupWindow;

    ReasonItemClickListener(ReasonPopupWindow rpw) {
        this.popupWindow = rpw;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
        this.popupWindow.selectedReason = position;
        // A new CancelReasonAdapter is built because the selected index is passed to its
        // constructor rather than changed on the existing adapter.
        this.popupWindow.reasonAdapter = new CancelReasonAdapter(this.popupWindow.reasons, this.popupWindow.selectedReason);
        this.popupWindow.reasonList.setAdapter(this.popupWindow.reasonAdapter);
        // With the six reasons, only position 5 shows reasonEdit; tapping any other row hides it
        // again.
        if (position == this.popupWindow.reasons.length - 1) {
            this.popupWindow.reasonEdit.setVisibility(View.VISIBLE);
        } else {
            this.popupWindow.reasonEdit.setVisibility(View.GONE);
        }
    }
}

package cc.android.supu.view;

import android.view.View;

class ViewFocusHideListener2 implements View.OnFocusChangeListener {
    final ImmediateOrderPopup popup;

    ViewFocusHideListener2(ImmediateOrderPopup ipo) {
        this.popup = ipo;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Any focus change, gained or lost, hides the address picker (8 is View.GONE).
        this.popup.llAddressSelect.setVisibility(8);
    }
}

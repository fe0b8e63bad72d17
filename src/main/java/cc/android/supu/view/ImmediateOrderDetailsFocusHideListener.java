package cc.android.supu.view;

import android.view.View;

class ImmediateOrderDetailsFocusHideListener implements View.OnFocusChangeListener {
    final ImmediateOrderPopup popup;

    ImmediateOrderDetailsFocusHideListener(ImmediateOrderPopup ipo) {
        this.popup = ipo;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Any focus change, gained or lost, hides the address picker (8 is View.GONE).
        this.popup.llAddressSelect.setVisibility(8);
    }
}

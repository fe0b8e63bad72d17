package cc.android.supu.view;

import android.view.View;

class ImmediateOrderDetailsFocusHideListener implements View.OnFocusChangeListener {
    final ImmediateOrderPopup popup;

    ImmediateOrderDetailsFocusHideListener(ImmediateOrderPopup ipo) {
        this.popup = ipo;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Any focus change, gained or lost, hides the address picker.
        this.popup.llAddressSelect.setVisibility(View.GONE);
    }
}

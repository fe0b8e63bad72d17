package cc.android.supu.view;

import android.view.View;

class ImmediateOrderPhoneFocusHideListener implements View.OnFocusChangeListener {
    final ImmediateOrderPopup popup;

    ImmediateOrderPhoneFocusHideListener(ImmediateOrderPopup ipo) {
        this.popup = ipo;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Any focus change, gained or lost, hides the address picker.
        this.popup.llAddressSelect.setVisibility(View.GONE);
    }
}

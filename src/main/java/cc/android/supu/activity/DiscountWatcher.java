package cc.android.supu.activity;

import android.text.Editable;
import android.text.TextWatcher;

import cc.android.supu.util.MoneyFormat;

/**
 * Watches BackEditActivity's refund amount input: an amount above maxRefund (the "最多退款" limit
 * the host shows) is replaced by that limit.
 */
class DiscountWatcher implements TextWatcher {

    final BackEditActivity activity;

    DiscountWatcher(BackEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (MoneyFormat.parseDoubleSafe(s.toString()) > activity.maxRefund) {
            activity.discountEdit.setText(String.valueOf(activity.maxRefund));
            activity.discountEdit.setSelection(activity.discountEdit.getText().length());
        }
    }
}

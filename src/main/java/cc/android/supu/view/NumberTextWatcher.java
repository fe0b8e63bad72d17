/*
 * Watches the quantity field: it sets the minus and plus buttons' clickability from the value and
 * cuts anything above 999 down to 999. After every change it tells the activity through
 * onNumberChanged.
 */
package cc.android.supu.view;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import cc.android.supu.util.StringUtils;

class NumberTextWatcher implements TextWatcher {
    final AddCartPopupWindow popup;

    NumberTextWatcher(AddCartPopupWindow addCartPopupWindow) {
        this.popup = addCartPopupWindow;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Blank text disables only minus; plus keeps its last state.
        if (StringUtils.isNullOrBlank(popup.numberEdit.getText().toString())) {
            popup.reduceButton.setClickable(false);
        } else {
            // Setting 999 here fires this watcher again, and that nested call takes the 999 branch
            // and calls onNumberChanged too. The cursor then goes to position 3, the end of the
            // new text.
            if (Integer.valueOf(popup.numberEdit.getText().toString()) > 999) {
                popup.numberEdit.setText("999");
                Selection.setSelection(popup.numberEdit.getText(), 3);
                popup.addButton.setClickable(false);
            } else if (Integer.valueOf(popup.numberEdit.getText().toString()) == 1) {
                popup.reduceButton.setClickable(false);
                popup.addButton.setClickable(true);
            } else if (Integer.valueOf(popup.numberEdit.getText().toString()) == 999) {
                popup.reduceButton.setClickable(true);
                popup.addButton.setClickable(false);
            } else {
                popup.reduceButton.setClickable(true);
                popup.addButton.setClickable(true);
            }
        }
        popup.activity.onNumberChanged();
    }
}

/*
 * Minus button handler: it reads the quantity, treats blank as 0, subtracts one and writes it
 * back, with a floor of 1. Example: 5 gives 4, while 1 or blank give 1; writing the text fires
 * NumberTextWatcher.
 */
package cc.android.supu.view;

import android.view.View;

import cc.android.supu.util.StringUtils;

class ReduceClickListener implements View.OnClickListener {

    final AddCartPopupWindow popup;

    ReduceClickListener(AddCartPopupWindow addCartPopupWindow) {
        this.popup = addCartPopupWindow;
    }

    @Override
    public void onClick(View view) {
        int number = 0;
        if (!StringUtils.isNullOrBlank(popup.numberEdit.getText().toString().trim())) {
            number = Integer.valueOf(popup.numberEdit.getText().toString());
        }
        number--;
        if (number < 1) {
            popup.numberEdit.setText("1");
        } else {
            String num = String.valueOf(number);
            popup.numberEdit.setText(num);
        }
    }
}

/*
 * Plus button handler: it reads the quantity, treats blank as 0, adds one and writes it back,
 * capped at 999. Example: blank gives 1, 998 gives 999, 999 stays 999; writing the text fires
 * NumberTextWatcher.
 */
package cc.android.supu.view;

import android.view.View;

import cc.android.supu.util.StringUtils;

class AddClickListener implements View.OnClickListener {

    final AddCartPopupWindow popup;

    AddClickListener(AddCartPopupWindow addCartPopupWindow) {
        this.popup = addCartPopupWindow;
    }

    @Override
    public void onClick(View view) {
        int number = 0;
        if (!StringUtils.isNullOrBlank(popup.numberEdit.getText().toString().trim())) {
            number = Integer.valueOf(popup.numberEdit.getText().toString());
        }
        number++;
        if (number > 999) {
            popup.numberEdit.setText("999");
        } else {
            String num = String.valueOf(number);
            popup.numberEdit.setText(num);
        }
    }
}

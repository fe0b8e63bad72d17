/*
 * Keeps an EditText at or under maxLength characters: after each edit, longer text is cut to its
 * first maxLength characters, put back with setText and the cursor moved to its end. setText
 * re-enters afterTextChanged once, but the shortened text then passes the check.
 */
package cc.android.supu.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

final class MaxLengthWatcher implements TextWatcher {

    final int maxLength;
    final EditText editText;

    MaxLengthWatcher(int maxLength, EditText editText) {
        this.maxLength = maxLength;
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();
        if (content.length() > maxLength) {
            content = content.substring(0, maxLength);
            editText.setText(content);
            editText.setSelection(maxLength);
        }
    }

}

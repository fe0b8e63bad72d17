/*
 * Shows a live "typed/limit" counter, such as "12/500", for an EditText capped at MAX_LENGTH
 * characters. bind caps the field through StringUtils.limitLength and writes the starting count at
 * once, so text already in the field is counted. It then rewrites the count after every edit.
 */
package cc.android.supu.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 输入框字数显示：已输入/上限
 */
public class TextCounter {

    public static final int MAX_LENGTH = 500;

    private TextCounter() {
    }

    public static void bind(final EditText editText, final TextView countView, Context context) {
        StringUtils.limitLength(editText, MAX_LENGTH);
        countView.setText(editText.length() + "/" + MAX_LENGTH);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each change, so the count always shows the final length, including
                // pasted or deleted text.
                countView.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
    }
}

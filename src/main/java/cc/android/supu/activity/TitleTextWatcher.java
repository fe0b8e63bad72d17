/*
 * Text watcher that reacts only after each edit by calling back into the invoice edit screen; the
 * two earlier hooks are left empty.
 */
package cc.android.supu.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches InvoiceEditActivity's title input: each change rechecks the submit button state.
 */
class TitleTextWatcher implements TextWatcher {

    final InvoiceEditActivity activity;

    TitleTextWatcher(InvoiceEditActivity activity) {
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
        // Runs after every edit, including one that empties the field, so the button state follows
        // the current text.
        activity.updateSubmitState();
    }
}

package cc.android.supu.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class InvoiceEditEditorActionListener implements TextView.OnEditorActionListener {

    final InvoiceEditActivity activity;

    InvoiceEditEditorActionListener(InvoiceEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Reports the action as handled only for an Enter key event; everything else falls back to
     * default handling.
     */
    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // IME actions from the soft keyboard come without a key event
        return keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}

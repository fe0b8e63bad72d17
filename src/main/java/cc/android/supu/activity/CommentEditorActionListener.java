package cc.android.supu.activity;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Editor action of AddEaidActivity's comment input: consumes the Enter key so the comment stays on
 * one line, like BackEditEditorActionListener. IME actions fall through.
 */
class CommentEditorActionListener implements TextView.OnEditorActionListener {

    final AddEaidActivity activity;

    CommentEditorActionListener(AddEaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        return keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}

/*
 * Consumes the Enter key from an editor action, so the field takes no further action on it.
 */
package cc.android.supu.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class BackEditEditorActionListener implements TextView.OnEditorActionListener {

  final BackEditActivity activity;

  BackEditEditorActionListener(BackEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
    // IME action buttons deliver no key event
    return keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
  }
}

package cc.android.supu.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class ResponseEditorActionListener
    implements android.widget.TextView.OnEditorActionListener
{

    final ResponseActivity activity;

    ResponseEditorActionListener(ResponseActivity responseactivity)
    {
        activity = responseactivity;
    }

    /**
     * Only the Enter key is consumed; every other action is left to default handling.
     */
    @Override
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        // IME actions deliver no key event
        return keyevent != null && keyevent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}

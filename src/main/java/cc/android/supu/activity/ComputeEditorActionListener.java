/*
 * Claims an editor action only when it comes with an Enter key event, returning true so the view
 * skips its default handling; every other action returns false and keeps that handling.
 */
package cc.android.supu.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class ComputeEditorActionListener implements TextView.OnEditorActionListener{

    final ComputeActivity activity;

    ComputeEditorActionListener(ComputeActivity activity){
        this.activity=activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // soft-keyboard actions deliver no key event
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}

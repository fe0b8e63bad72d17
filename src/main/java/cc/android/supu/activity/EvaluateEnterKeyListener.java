/*
 * Consumes the enter key in an editor field of the evaluation screen by returning true, so the
 * default handling for that key is skipped.
 */
package cc.android.supu.activity;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * AddEvaluateGoodsActivity
 */
class EvaluateEnterKeyListener implements TextView.OnEditorActionListener {
    final AddEvaluateGoodsActivity activity;

    EvaluateEnterKeyListener(AddEvaluateGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 消费回车键
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        return false;
    }
}

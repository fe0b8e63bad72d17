/*
 * Sends the chosen cancel reason to OrderDetailActivity.cancelOrder when the submit button is
 * pressed.
 */
package cc.android.supu.view;

import cc.android.supu.common.CustomToast;
import android.view.View;

import cc.android.supu.util.StringUtils;

class ReasonSubmitListener implements View.OnClickListener {
    final ReasonPopupWindow popupWindow;

    ReasonSubmitListener(ReasonPopupWindow rpw) {
        this.popupWindow = rpw;
    }

    @Override
    public void onClick(View v) {
        // Submits unless the last reason is chosen with blank text; for example, position 5 with
        // only spaces typed shows a toast instead.
        if (this.popupWindow.selectedReason != this.popupWindow.reasons.length - 1 || !StringUtils.isNullOrBlank(this.popupWindow.reasonEdit.getText().toString().trim())) {
            // For the last reason, the trimmed typed text is sent; otherwise the fixed string at
            // reasons[selectedReason] is sent.
            this.popupWindow.activity.cancelOrder(this.popupWindow.selectedReason == this.popupWindow.reasons.length - 1 ? this.popupWindow.reasonEdit.getText().toString().trim() : this.popupWindow.reasons[this.popupWindow.selectedReason]);
        } else {
            CustomToast.showToast("\u8bf7\u9009\u62e9\u53d6\u6d88\u8ba2\u5355\u7684\u7406\u7531", this.popupWindow.activity);
        }
    }
}

/*
 * Submits the sign action from the sign dialog's confirm button and then closes the dialog.
 */
package cc.android.supu.activity;

import android.view.View;

class SignConfirmClickListener implements View.OnClickListener {

	SignActivity activity;

	SignConfirmClickListener(SignActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// submitSign is called before the dialog is dismissed.
		activity.submitSign();
		activity.signDialog.dismiss();
	}

}

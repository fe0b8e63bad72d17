/*
 * Supplies a SignDialog.SignCallback tied to a sign activity.
 */
package cc.android.supu.activity;

import cc.android.supu.view.SignDialog;

class SignDialogDismissListener implements SignDialog.SignCallback {

	/**
	 * The activity this callback was created for.
	 */
	SignActivity activity;

	SignDialogDismissListener(SignActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onConfirm() {

	}

}

/*
 * Forwards clicks on the sign screen's image to the activity's onClick.
 */
package cc.android.supu.activity;

import android.view.View;

class SignImageClickListener implements View.OnClickListener {

	SignActivity_ activity;

	SignImageClickListener(SignActivity_ activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The activity identifies the image by the view passed in.
		activity.onClick(view);
	}

}

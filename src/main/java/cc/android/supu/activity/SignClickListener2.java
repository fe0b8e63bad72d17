package cc.android.supu.activity;

import android.view.View;

class SignClickListener2 implements View.OnClickListener {

	SignActivity_ activity;

	SignClickListener2(SignActivity_ activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Hands the clicked view straight to activity.onClick; no state is kept here.
		activity.onClick(view);
	}

}

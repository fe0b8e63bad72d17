/*
 * Hands each click to the MCRegInfoActivity_ onClick, passing along the view.
 */
package cc.android.supu.activity;

import android.view.View;

class RegInfoBirthdayClickListener implements View.OnClickListener {
	final MCRegInfoActivity_ activity;
	RegInfoBirthdayClickListener(MCRegInfoActivity_ a){
		activity=a;
	}
	@Override
	public void onClick(View view) {
		activity.onClick(view);
	}
}

/*
 * Forwards clicks on this control to the MCRegInfoActivity_ onClick with the clicked view.
 */
package cc.android.supu.activity;

import android.view.View;

class RegInfoAreaClickListener implements View.OnClickListener {
	final MCRegInfoActivity_ activity;
	RegInfoAreaClickListener(MCRegInfoActivity_ a){
		activity=a;
	}
	@Override
	public void onClick(View view) {
		activity.onClick(view);
	}
}

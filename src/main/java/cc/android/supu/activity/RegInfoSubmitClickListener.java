/*
 * Relays each click to the MCRegInfoActivity_ onClick, handing it the clicked view.
 */
package cc.android.supu.activity;

import android.view.View;

class RegInfoSubmitClickListener implements View.OnClickListener {
	final MCRegInfoActivity_ activity;
	RegInfoSubmitClickListener(MCRegInfoActivity_ a){
		activity=a;
	}
	@Override
	public void onClick(View view) {
		activity.onClick(view);
	}
}

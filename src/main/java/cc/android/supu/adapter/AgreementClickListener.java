/*
 * Opens the agreement screen with type 4 from the cart adapter's fragment when the bound view is
 * clicked.
 */
package cc.android.supu.adapter;

import android.view.View;

import cc.android.supu.activity.AgreementActivity_;

class AgreementClickListener implements View.OnClickListener {
	final CartAdapter adapter;

	AgreementClickListener(CartAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		AgreementActivity_.intentFor(adapter.fragment).type(4).start();
	}
}

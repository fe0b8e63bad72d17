/*
 * Turns a click into a selectItem call on the adapter's fragment for the captured row position; no
 * item listener is involved.
 */
package cc.android.supu.adapter;

import android.view.View;

class AddressDeleteListener implements View.OnClickListener {
	final AddressSelectAdapter adapter;
	final int position;

	AddressDeleteListener(AddressSelectAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View view) {
		adapter.fragment.selectItem(position);
	}
}

/*
 * Passes a click to the address adapter's item listener, together with the position captured when
 * this listener was created.
 */
package cc.android.supu.adapter;

import android.view.View;

class AddressClickListener implements View.OnClickListener {
	final AddressAdapter adapter;
	final int position;
	
	AddressClickListener(AddressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	public void onClick(View view) {
		adapter.listener.onItemClick(view, position);
	}
}

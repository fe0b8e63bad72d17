/*
 * Forwards a click to the CabbageAreaAdapter's item listener with the row position stored at
 * construction, and does nothing while that listener is null.
 */
package cc.android.supu.adapter;

import android.view.View;

class CabbageAreaClickListener implements View.OnClickListener {

	final CabbageAreaAdapter adapter;
	final int position;

	CabbageAreaClickListener(CabbageAreaAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onItemClick(v, position);
		}
	}
}

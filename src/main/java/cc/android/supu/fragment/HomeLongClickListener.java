/*
 * Long-click listener that does nothing except consume the event.
 */
package cc.android.supu.fragment;

import android.view.View;

class HomeLongClickListener implements View.OnLongClickListener {
	final FragmentHome fragment;

	HomeLongClickListener(FragmentHome fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onLongClick(View v) {
		// Returning true marks each long click as handled.
		return true;
	}
}

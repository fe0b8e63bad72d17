/*
 * Click listener that calls the fragment's onCloseClicked for every click.
 */
package cc.android.supu.fragment;

import android.view.View;

class ImageDetailsClickListener implements View.OnClickListener {
	final FragmentImageDetails_ fragment;

	ImageDetailsClickListener(FragmentImageDetails_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.onCloseClicked();
	}
}

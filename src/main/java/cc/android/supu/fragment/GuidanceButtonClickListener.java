package cc.android.supu.fragment;

import android.view.View;

/**
 * Forwards the click, with its view, to the fragment's button handler.
 */
class GuidanceButtonClickListener implements View.OnClickListener {
	final GuidanceFragment_ fragment;

	GuidanceButtonClickListener(GuidanceFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.onButtonClick(v);
	}
}

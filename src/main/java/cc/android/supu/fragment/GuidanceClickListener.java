package cc.android.supu.fragment;

import android.view.View;

/**
 * Forwards the click, with its view, to the fragment's go handler.
 */
class GuidanceClickListener implements View.OnClickListener {
	final FragmentGuidance_ fragment;

	GuidanceClickListener(FragmentGuidance_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.onGoClicked(v);
	}
}

/*
 * Forwards a click to ToEvaluateScoreAdapter's item listener with the position fixed at
 * construction, doing nothing without a listener.
 */
package cc.android.supu.adapter;

import android.view.View;

class ToEvaluateScoreClickListener implements View.OnClickListener {
	final ToEvaluateScoreAdapter adapter;
	final int position;

	ToEvaluateScoreClickListener(ToEvaluateScoreAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if(adapter.listener != null) adapter.listener.onItemClick(view, position);
	}
}

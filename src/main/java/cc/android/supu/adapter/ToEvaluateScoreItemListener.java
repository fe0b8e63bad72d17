/*
 * Hands a click to ToEvaluateScoreAdapter's item listener with the captured row position, skipped
 * when that listener is null.
 */
package cc.android.supu.adapter;

import android.view.View;

class ToEvaluateScoreItemListener implements View.OnClickListener {
	final ToEvaluateScoreAdapter adapter;
	final int position;

	ToEvaluateScoreItemListener(ToEvaluateScoreAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if(adapter.listener != null) adapter.listener.onItemClick(view, position);
	}
}

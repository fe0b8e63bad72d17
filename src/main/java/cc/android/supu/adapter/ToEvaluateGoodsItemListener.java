/*
 * Passes a click to ToEvaluateGoodsAdapter's item listener with the captured row position, skipped
 * when that listener is null.
 */
package cc.android.supu.adapter;

import android.view.View;

class ToEvaluateGoodsItemListener implements View.OnClickListener {
	final ToEvaluateGoodsAdapter adapter;
	final int position;

	ToEvaluateGoodsItemListener(ToEvaluateGoodsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if(adapter.listener != null) adapter.listener.onItemClick(view, position);
	}
}

/*
 * Forwards a click to ToEvaluateGoodsAdapter's item listener with the position fixed at
 * construction, doing nothing without a listener.
 */
package cc.android.supu.adapter;

import android.view.View;

class ToEvaluateGoodsClickListener implements View.OnClickListener {
	final ToEvaluateGoodsAdapter adapter;
	final int position;

	ToEvaluateGoodsClickListener(ToEvaluateGoodsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if(adapter.listener != null) adapter.listener.onItemClick(view, position);
	}
}

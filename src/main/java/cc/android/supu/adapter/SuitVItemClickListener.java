/*
 * Serves as the item-click handler of an AdapterView: position selects the suit through the
 * adapter, position2 selects the goods within that suit, and its goods id opens
 * GoodDetailsActivity_.
 */
package cc.android.supu.adapter;

import android.view.View;
import android.widget.AdapterView;

import cc.android.supu.activity.GoodDetailsActivity_;

class SuitVItemClickListener implements AdapterView.OnItemClickListener {
	final SuitVAdapter adapter;
	final int position;

	SuitVItemClickListener(SuitVAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position2,
			long id) {
		GoodDetailsActivity_
				.intentFor(adapter.activity)
				.goodsId(adapter.getSuit(position)
						.getGoodsList().get(position2).getGoodsId())
				.start();
	}
}

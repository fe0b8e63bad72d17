/*
 * Opens GoodDetailsActivity_ for one product of a suit: the captured position picks the suit from
 * the adapter, and the clicked index position2 picks the goods within it.
 */
package cc.android.supu.adapter;

import android.view.View;

import cc.android.supu.activity.GoodDetailsActivity_;
import cc.android.supu.view.OnItemClickListener;

class SuitHItemClickListener implements OnItemClickListener {
	final SuitHAdapter adapter;
	final int position;

	SuitHItemClickListener(SuitHAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onItemClick(View view, int position2) {
		GoodDetailsActivity_
				.intentFor(adapter.activity)
				.goodsId(adapter.getSuit(position)
						.getGoodsList().get(position2).getGoodsId())
				.start();

	}
}

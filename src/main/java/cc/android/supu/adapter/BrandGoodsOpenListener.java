package cc.android.supu.adapter;

import android.view.View;

import cc.android.supu.activity.GoodsListActivity_;

class BrandGoodsOpenListener implements View.OnClickListener {

	final BrandThreeAdapter adapter;
	final int position;

	BrandGoodsOpenListener(BrandThreeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Lists the goods of the brand named, trimmed, with type 2. The name must be non-null.
		GoodsListActivity_.intent(adapter.activity).brandNames(adapter.getCategory(position).getName().trim()).type(2).start();
	}
}

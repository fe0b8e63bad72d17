/*
 * Asks the adapter for the view type at a position: the two reserved types Integer.MIN_VALUE and
 * Integer.MIN_VALUE + 1 get a span of 2, any other type a span of 1.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.GridLayoutManager;

class HeaderFooterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
	final HeaderFooterAdapter adapter;

	HeaderFooterSpanSizeLookup(HeaderFooterAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public int getSpanSize(int position) {
		// 头部和尾部占满两列
		switch (adapter.getItemViewType(position)) {
		case Integer.MIN_VALUE:
		case Integer.MIN_VALUE + 1:
			return 2;
		default:
			return 1;
		}
	}
}

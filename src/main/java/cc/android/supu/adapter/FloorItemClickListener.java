/*
 * Routes a tap on one floor item by its link type: 1 opens goods details with the link data, 2
 * asks the adapter to open a goods list, 3 opens a web page with the link data as its URL, and 4
 * builds a sale bean from the item's title and link data to open the sale details. Any other type
 * does nothing.
 */
package cc.android.supu.adapter;

import android.view.View;

import cc.android.supu.activity.BoutiqueSaleDetailsActivity_;
import cc.android.supu.activity.GoodDetailsActivity_;
import cc.android.supu.activity.WebActActivity_;
import cc.android.supu.bean.BoutiqueSaleBean;
import cc.android.supu.bean.FloorItemBean;

/**
 * 
 * @description 楼层组件点击事件监听器
 * @filename FloorItemClickListener.java
 */
class FloorItemClickListener implements View.OnClickListener {
	final FloorAdapter adapter;
	final FloorItemBean item;

	FloorItemClickListener(FloorAdapter adapter, FloorItemBean item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		if (1 == item.getLinkType()) {
			GoodDetailsActivity_.intent(adapter.activity)
					.linkData(item.getLinkData()).start();
		} else if (2 == item.getLinkType()) {
			adapter.openGoodsList(item.getLinkData());
		} else if (3 == item.getLinkType()) {
			WebActActivity_.intent(adapter.activity).url(item.getLinkData()).start();
		} else if (4 == item.getLinkType()) {
			BoutiqueSaleBean bean = new BoutiqueSaleBean();
			bean.setPromotionName(item.getTitle());
			bean.setId(item.getLinkData());
			BoutiqueSaleDetailsActivity_.intent(adapter.activity).saleBean(bean).start();
		}

	}
}

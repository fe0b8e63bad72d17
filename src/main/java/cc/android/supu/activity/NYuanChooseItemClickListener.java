/*
 * Opens the goods details screen for the tapped entry. The goods ID comes from the ActListBean at
 * that position in the activity's items, so positions must match that list.
 */
package cc.android.supu.activity;

import android.view.View;

import cc.android.supu.bean.ActListBean;
import cc.android.supu.view.OnItemClickListener;

class NYuanChooseItemClickListener implements OnItemClickListener {
	final NYuanChooseActivity activity;
	NYuanChooseItemClickListener(NYuanChooseActivity a){
		activity=a;
	}
	@Override
	public void onItemClick(View v, int position) {
		v.getId();
		GoodDetailsActivity_.intentFor(activity)
		.goodsId(((ActListBean) activity.items.get(position)).getGoodsID())
		.start();
	}
}

/*
 * Handles a tap on one grid item: if the holder's right-hand drawer is open, the tap only closes
 * it; otherwise the view and the stored position go to the adapter's item listener, when one is
 * set.
 */
package cc.android.supu.adapter;

import android.view.Gravity;
import android.view.View;

/**
 * 
 * @description 查找商品列表点击事件
 * @filename GoodsGridClickListener.java
 */
class GoodsGridClickListener implements View.OnClickListener {
	final NYuanChooseAdapter adapter;
	final int position;
	final SearchGoodsGridViewHolder holder;

	GoodsGridClickListener(NYuanChooseAdapter adapter, SearchGoodsGridViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (holder.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
			holder.drawerLayout.closeDrawer(Gravity.RIGHT);
		}else{
			if (adapter.listener != null) {
				adapter.listener.onItemClick(view, position);
			}		
		}

	}
}

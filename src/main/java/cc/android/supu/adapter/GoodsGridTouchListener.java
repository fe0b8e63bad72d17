/*
 * Forwards every touch event on the item to the holder's goods-name layout and returns that
 * layout's result, so the event counts as consumed only when that layout consumes it.
 */
package cc.android.supu.adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * 
 * @description 商品显示listview设置touch点击
 * @filename GoodsGridTouchListener.java
 */
class GoodsGridTouchListener implements View.OnTouchListener {
	final NYuanChooseAdapter adapter;
	final SearchGoodsGridViewHolder holder;

	GoodsGridTouchListener(NYuanChooseAdapter adapter, SearchGoodsGridViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return holder.goodsNameLayout.dispatchTouchEvent(event);
	}

}

/*
 * Clears the stored search history in preferences, then asks the adapter's activity to refresh
 * only when it is a SearchHistoryActivity; in any other activity the history is cleared without a
 * refresh.
 */
package cc.android.supu.adapter;

import android.view.View;

import cc.android.supu.activity.SearchHistoryActivity;
import cc.android.supu.util.AppPrefs;

/**
 * 
 * @description 清空搜索记录点击事件
 * @filename HistoryClearClickListener.java
 */
class HistoryClearClickListener implements View.OnClickListener {
	final HistoryListAdaper adapter;

	HistoryClearClickListener(HistoryListAdaper adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		// 清空搜索历史
		AppPrefs.getInstance().clearSearchHistory();
		
		if (adapter.activity instanceof SearchHistoryActivity) {
			((SearchHistoryActivity) adapter.activity).refreshHistory();				
		}
	}
}

/*
 * Lists the single-item activities a cart item can choose from, one text row per activity showing
 * its topic. The list is held as given and read on every call, and a null list counts as empty.
 * Every row reports id 0, so callers find the chosen activity by position.
 */
package cc.android.supu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.GoodsActivityBean;

import java.util.List;

/**
 * 
 * @description 购物车选择单品活动
 * @filename GoodsActivityListAdapter.java
 */
public class GoodsActivityListAdapter extends BaseAdapter {
	private List<GoodsActivityBean> activities;

	public GoodsActivityListAdapter(List<GoodsActivityBean> activities) {
		this.activities = activities;
	}

	@Override
	public int getCount() {
		return activities == null ? 0 : activities.size();
	}

	public GoodsActivityBean getActivity(int position) {
		// The position must be below getCount.
		return activities.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getActivity(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_goods_activitylist, null);
		}

		TextView nameText = ViewHolders.findCachedView(convertView, R.id.tv_name);
		nameText.setText(getActivity(position).getActTopic());

		return convertView;
	}

}

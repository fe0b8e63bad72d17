package cc.android.supu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.GoodsActivityBean;
import cc.android.supu.bean.GoodsBean;

import java.util.List;

/**
 * 
 * @description 单品活动列表
 * @filename GoodsActivityAdapter.java
 */
public class GoodsActivityAdapter extends BaseAdapter {
	/**
	 * Lists a goods item's activities except the first one.
	 */
	private Context context;
	private LayoutInflater inflater;
	private GoodsBean goods;

	public GoodsActivityAdapter(Context context, GoodsBean goods) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.goods = goods;
	}

	@Override
	public int getCount() {
		// The first activity is left out, so the count is one less than the list size. For
		// example, 3 activities give 2 rows.
		return goods.getActivityList() == null ? 0
				: goods.getActivityList().size() - 1;
	}

	@Override
	public Object getItem(int position) {
		// Row positions are shifted by one to skip the first activity: row 0 reads index 1.
		return goods.getActivityList().get(position + 1);
	}

	/**
	 * The activities shown as rows (the first one left out), indexed like the rows.
	 */
	public List<GoodsActivityBean> getActivityList() {
		return goods.getActivityList().subList(1, goods.getActivityList().size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_goods_activities,
					parent, false);
		}

		TextView titleView = ViewHolders.findCachedView(convertView,
				R.id.item_activity_title);
		// Uses the same +1 shift as getItem, so both must change together.
		titleView.setText(goods.getActivityList().get(position + 1)
				.getActTopic());

		return convertView;
	}

}

/*
 * Renders a list of selectable filter items from ScreenItemBean names. A parallel list of Boolean
 * states, indexed the same way, marks which items are selected: a selected row shows the check
 * view and lighter text. The background colour follows night mode, and a click goes to a listener
 * that holds this adapter and the position.
 */
package cc.android.supu.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.bean.ScreenItemBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.view.AdapterItemListener;

import java.util.ArrayList;
import java.util.List;

public class BondedAdapter_activeItem extends BaseAdapter {

	private List<ScreenItemBean> items;

	/**
	 * Replaced by the constructor's list. It must be at least as long as items with no null
	 * entries, because binding indexes both lists by position and unboxes the value. Example: 5
	 * items with 4 states makes binding position 4 throw IndexOutOfBoundsException.
	 */
	private List<Boolean> selectedStates = new ArrayList<Boolean>();

	AdapterItemListener itemListener;

	public BondedAdapter_activeItem(List<ScreenItemBean> items,
			List<Boolean> itemStates) {
		this.items = items;
		this.selectedStates = itemStates;
	}

	public void setItemListener(AdapterItemListener itemListener) {
		this.itemListener = itemListener;
	}

	@Override
	public int getItemCount() {
		// A null items list counts as zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		// create a new view
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.hotsale_active_item, parent, false);

		return new ActiveItemViewHolder(this, view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ActiveItemViewHolder itemViewHolder = (ActiveItemViewHolder) holder;
		// The check view is shown or hidden on every bind, so a recycled row does not keep a stale
		// mark.
		if (selectedStates.get(position)) {
			itemViewHolder.nameText.setTextColor(Color.parseColor("#999999"));
			itemViewHolder.checkedView.setVisibility(View.VISIBLE);
		} else {
			itemViewHolder.nameText.setTextColor(Color.parseColor("#333333"));
			itemViewHolder.checkedView.setVisibility(View.GONE);
		}
		itemViewHolder.nameText.setText(items.get(position).getName());

		itemViewHolder.itemView
				.setOnClickListener(new ActiveItemClickListener(this, position));
		// These colours are set last: selected text ends as #CCCCCC and unselected as #333333 in
		// both modes, and only the background differs, gray at night and #eeeeee by day.
		if (AppPrefs.getInstance().isNightMode()) {
			itemViewHolder.backgroundLayout.setBackgroundColor(Color.rgb(128, 128, 128));
			if (selectedStates.get(position)) {
				itemViewHolder.nameText.setTextColor(Color.parseColor("#CCCCCC"));
			} else {
				itemViewHolder.nameText.setTextColor(Color.parseColor("#333333"));
			}
		} else {
			itemViewHolder.backgroundLayout.setBackgroundColor(Color.parseColor("#eeeeee"));
			if (selectedStates.get(position)) {
				itemViewHolder.nameText.setTextColor(Color.parseColor("#CCCCCC"));
			} else {
				itemViewHolder.nameText.setTextColor(Color.parseColor("#333333"));
			}
		}
	}

}

/*
 * Lists cancel-order reasons from a string array as item_cancel_reason rows, each made of a
 * checkbox and a text. The row whose position equals the selected index is checked and every other
 * row is unchecked, so a recycled row never keeps an old check mark.
 */
package cc.android.supu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cc.android.supu.R;

/**
 * 取消订单原因Adapter
 */
public class CancelReasonAdapter extends android.widget.BaseAdapter {
	private String[] reasons;
    /**
     * -1 matches no position, which would leave every box unchecked; the constructor overwrites
     * it, and nothing in this class changes it afterwards.
     */
    private int selected = -1;
    
	@Override
	public Object getItem(int position) {
		return getReason(position);
	}
	
	public CancelReasonAdapter(String[] reasons, int selected) {
		this.reasons = reasons;
		this.selected = selected;
	}

	@Override
	public int getCount() {
		return reasons.length;
	}

	public String getReason(int position) {
		return reasons[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_cancel_reason, null);
		}
		// 选择
		CheckBox cb_is_select = ViewHolders.findCachedView(convertView, R.id.cb_is_select);
		// 原因
		TextView tv_reason = ViewHolders.findCachedView(convertView, R.id.tv_reason);
		
		if(selected == position){
			cb_is_select.setChecked(true);
		}else{
			cb_is_select.setChecked(false);
		}
		tv_reason.setText(getReason(position));
		return convertView;
	}

}

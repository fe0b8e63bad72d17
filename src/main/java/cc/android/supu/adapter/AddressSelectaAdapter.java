/*
 * Lists district names for FragmentAddressSelect, one row per DistrictBean. Each row gets a click
 * listener that holds this adapter and the row's position. A null list yields no rows.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.bean.greenbean.DistrictBean;
import cc.android.supu.fragment.FragmentAddressSelect;

import java.util.List;

public class AddressSelectaAdapter extends BaseAdapter {

	/**
	 * Held by reference, so changes the fragment makes to this list show up after a notify call.
	 */
	List<DistrictBean> districts;

	FragmentAddressSelect fragment;

	public AddressSelectaAdapter(FragmentAddressSelect fragment,
			List<DistrictBean> districts) {
		this.districts = districts;
		this.fragment = fragment;
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows, so nothing is bound until a list is given.
		return districts != null ? districts.size() : 0;
	}

	@Override
	public int getItemViewType(int position) {
		// Defers to the base adapter, so every row uses the same layout.
		return super.getItemViewType(position);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder,
			final int position) {
		AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
		addressViewHolder.areaNameText.setText(districts.get(position).getAreaName());
		// The position is captured at bind time for the click listener.
		addressViewHolder.itemView
				.setOnClickListener(new AddressItemClickListener(this, position));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		// create a new view
		View defaultTemplate = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.address_item_layout, parent, false);
		return new AddressViewHolder(this, defaultTemplate);
	}

}

/*
 * Lists area names from a list of AreaBean, one text row each. A tapped row's position goes
 * straight to FragmentAddressSelectBS.onItemClick rather than through a generic listener, so the
 * fragment reads the selected area by that index from its own data.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.greenbean.AreaBean;
import cc.android.supu.fragment.FragmentAddressSelectBS;

import java.util.List;

public class AddressSelectBSAdapter extends BaseAdapter {
    List<AreaBean> areas;
    FragmentAddressSelectBS fragment;
    public AddressSelectBSAdapter(FragmentAddressSelectBS fragment, List<AreaBean> areas) {
        this.areas = areas;
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the row layout's own size
        // parameters; RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_select, parent, false);
        return new AddressHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AddressHolder addressHolder = (AddressHolder)holder;
        addressHolder.titleView.setText(areas.get(position).getAreaName());
        addressHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the bound index into areas, so the fragment's list must match
                // the one given to this adapter.
                fragment.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty list instead of failing.
        return null == areas ? 0 : areas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only delegates, so every row uses the base class's view type.
        return super.getItemViewType(position);
    }

    private class AddressHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public AddressHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.item_address_title);
        }
    }
}

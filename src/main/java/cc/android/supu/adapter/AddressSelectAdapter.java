/*
 * Lists AreaBean entries by name in a RecyclerView, and each row gets a click listener built from
 * this adapter and its position. It extends BaseAdapter directly, so rows have no entry animation.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.greenbean.AreaBean;
import cc.android.supu.fragment.FragmentAddressSelect;

import java.util.List;

public class AddressSelectAdapter extends BaseAdapter {

    /**
     * May be null; getItemCount then reports zero rows.
     */
    List<AreaBean> areas;
    FragmentAddressSelect fragment;


    public AddressSelectAdapter(FragmentAddressSelect fragment, List<AreaBean> areas) {
        this.areas = areas;
        this.fragment = fragment;

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        AddressSelectViewHolder h = (AddressSelectViewHolder) holder;

        h.titleView.setText(areas.get(i).getAreaName());

        // The listener keeps the index i, so it matches the row only until the list changes and
        // the row is bound again.
        h.itemView.setOnClickListener(new AddressDeleteListener(this, i));

    }

    @Override
    public int getItemCount() {
        if (areas != null)
            return areas.size();
        else
            return 0;
    }

    /**
     * Returns the default type, so every row uses the single layout inflated in
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {


        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_address_select, viewGroup, false);

        return new AddressSelectViewHolder(view);
    }

    private class AddressSelectViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public AddressSelectViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.item_address_title);
        }
    }
}

/*
 * Holder that finds a district row's name view once, so binding only has to set its text.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.android.supu.R;

/**
 * Row of the district list: the area name.
 */
public class AddressViewHolder extends RecyclerView.ViewHolder {

    final AddressSelectaAdapter adapter;
    public TextView areaNameText;

    public AddressViewHolder(AddressSelectaAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // The layout must provide tv_area as a TextView; otherwise the cast fails or the field
        // stays null.
        areaNameText = (TextView) itemView.findViewById(R.id.tv_area);
    }
}

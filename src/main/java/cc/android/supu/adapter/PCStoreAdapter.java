/*
 * Lists stores with name, address and distance. Rows come from a typed store list, or from a
 * BaseBean list when the typed list is null; the BaseBean list must hold PCStoreBean objects.
 * getItemCount and onBindViewHolder use the same order of preference, so the count and the bound
 * rows agree. Only the phone area of a row reports clicks, passing the row position to the
 * inherited listener.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.PCStoreBean;

import java.util.List;

/**
 * 商家列表
 */
public class PCStoreAdapter extends BaseAdapter {

    /**
     * Used in place of baseBeans whenever it is non-null, even when it is empty.
     */
    private List<PCStoreBean> pcStores;
    private List<BaseBean> baseBeans;

    public PCStoreAdapter(List<PCStoreBean> pcStores, List<BaseBean>
            baseBeans) {
        this.pcStores = pcStores;
        this.baseBeans = baseBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pc_store, parent, false);
        return new PCStoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PCStoreViewHolder viewHolder = (PCStoreViewHolder) holder;
        PCStoreBean bean;
        if (null == pcStores) {
            // Throws ClassCastException if the BaseBean list holds an entry of any other type.
            bean = (PCStoreBean) baseBeans.get(position);
        } else {
            bean = pcStores.get(position);
        }
        viewHolder.tvName.setText(bean.getStoreName());
        viewHolder.tvStore.setText(bean.getAddress());
        // The distance gets a km suffix, so 2.3 becomes "2.3km".
        viewHolder.tvDistance.setText(bean.getDistance() + "km");

        /**
         * 电话
         */
        viewHolder.rlPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // If both lists are null the count is zero; an empty non-null store list also gives zero
        // and hides baseBeans.
        return null == pcStores ? (null == baseBeans ? 0 : baseBeans.size()) : pcStores.size();
    }


    private class PCStoreViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName, tvStore, tvDistance;

        public RelativeLayout rlPhone;

        public PCStoreViewHolder(View itemView) {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvStore = (TextView) itemView.findViewById(R.id.tv_store);
            tvDistance = (TextView) itemView.findViewById(R.id.tv_distance);
            rlPhone = (RelativeLayout) itemView.findViewById(R.id.rl_phone);

        }
    }
}

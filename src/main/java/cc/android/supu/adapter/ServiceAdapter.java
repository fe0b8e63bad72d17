/*
 * Lists usable service cards, each showing the order code, a card number counted from 1, the
 * creation and end times, a fixed usable-state text and a checkbox. The checkbox mirrors each
 * bean's selected flag. This adapter never changes that flag, and a row click only reports the
 * position to the inherited listener, so a selection change must be made in the beans and followed
 * by a rebind.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.DateUtils;
import cc.android.supu.bean.PCServiceItemBean;

import java.util.List;

/**
 * 可使用服务的列表
 */
public class ServiceAdapter extends BaseAdapter {

    /**
     * A null list gives zero rows.
     */
    private List<PCServiceItemBean> items;

    public ServiceAdapter(List<PCServiceItemBean> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pc_service_cancel, parent, false);
        return new ServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ServiceViewHolder viewHolder = (ServiceViewHolder) holder;
        PCServiceItemBean bean = items.get(position);
        viewHolder.tvCode.setText(bean.getOrderCode());
        // Card numbers start at 1: position 0 shows 服务卡1>>.
        viewHolder.tvCard.setText("服务卡" + (position + 1) + ">>");
        // Both the creation time and the end time use the year-month-day hour:minute pattern.
        viewHolder.tvTime.setText(DateUtils.formatTime(bean.getCreateTime(), "yyyy-MM-dd HH:mm"));
        viewHolder.tvTimeEnd.setText(DateUtils.formatTime(bean.getItemEndTime(), "yyyy-MM-dd HH:mm"));
        // The state text is the same constant on every row and does not come from the bean.
        viewHolder.tvState.setText("可使用");
        // Set on every bind, so a recycled row always shows this bean's selected flag.
        viewHolder.cbSelect.setChecked(bean.isSelected());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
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
        return null == items ? 0 : items.size();
    }

    private class ServiceViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rlCb;
        public CheckBox cbSelect;
        public TextView tvCode, tvCard, tvTime, tvTimeEnd, tvState;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            rlCb = (RelativeLayout) itemView.findViewById(R.id.rl_cb);
            cbSelect = (CheckBox) itemView.findViewById(R.id.cb_select);

            tvCode = (TextView) itemView.findViewById(R.id.tv_code);
            tvCard = (TextView) itemView.findViewById(R.id.tv_card);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvTimeEnd = (TextView) itemView.findViewById(R.id.tv_time_end);
            tvState = (TextView) itemView.findViewById(R.id.tv_state);
        }
    }
}

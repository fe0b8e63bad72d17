/*
 * Shows a task list where each row has a title, a description, a reward-points text and an action
 * button whose style and label depend on the task status. Items are stored as BaseBean and cast to
 * PointsBean when read through getItem. Clicks are taken only on the action button and passed to
 * the inherited listener with the row position, so the listener decides what each status should
 * do.
 */
package cc.android.supu.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.app.MyApplication;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.PointsBean;

import java.util.List;

/**
 * 任务中心列表adapter
 */
public class PointsAdapter extends BaseAdapter {

    /**
     * Must hold only PointsBean objects, because getItem casts each entry it reads.
     */
    private List<BaseBean> items;

    public PointsAdapter(List<BaseBean> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_points, parent, false);
        return new PointsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PointsViewHolder viewHolder = (PointsViewHolder) holder;
        PointsBean bean = getItem(position);
        viewHolder.tvTitle.setText(bean.getName());
        viewHolder.tvDes.setText(bean.getDescription());
        // A task worth 10 points shows as 奖励10积分.
        viewHolder.tvPoints.setText("奖励" + bean.getPoints() + "积分");

        // The status sets the background and text colour of the points badge and the background
        // and label of the action button; statuses 0, 2 and 3 share the neutral badge style.
        switch (bean.getStatus()) {
            case 0:
                //未完成
                viewHolder.tvPoints.setBackgroundResource(R.drawable.bg_points_normal);
                viewHolder.tvPoints.setTextColor(getColor5(R.color.textColor_light));
                viewHolder.tvAction.setBackgroundResource(R.drawable.bg_points_normal_btn);
                viewHolder.tvAction.setText("立即完成");
                break;

            case 1:
                //已完成，未领取奖励
                viewHolder.tvPoints.setBackgroundResource(R.drawable.bg_points_did);
                // A fixed hex colour, while the other branches read a colour resource through
                // getColor5.
                viewHolder.tvPoints.setTextColor(Color.parseColor("#ffa800"));
                viewHolder.tvAction.setBackgroundResource(R.drawable.bg_points_get_btn);
                viewHolder.tvAction.setText("领取奖励");
                break;

            case 2:
                //已完成，已领取奖励
                viewHolder.tvPoints.setBackgroundResource(R.drawable.bg_points_normal);
                viewHolder.tvPoints.setTextColor(getColor5(R.color.textColor_light));
                viewHolder.tvAction.setBackgroundResource(R.drawable.bg_points_finish_btn);
                viewHolder.tvAction.setText("已完成");
                break;

            // Uses the same badge and button style as status 0, with a different label.
            case 3:
                viewHolder.tvPoints.setBackgroundResource(R.drawable.bg_points_normal);
                viewHolder.tvPoints.setTextColor(getColor5(R.color.textColor_light));
                viewHolder.tvAction.setBackgroundResource(R.drawable.bg_points_normal_btn);
                viewHolder.tvAction.setText("领取任务");
                break;

            default:
                break;
        }

        /*
         * 完成
         */
        viewHolder.tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    public PointsBean getItem(int position) {
        // Throws ClassCastException if the entry is not a PointsBean.
        return (PointsBean) items.get(position);
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    private class PointsViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle, tvDes, tvPoints, tvAction;

        public PointsViewHolder(View itemView) {
            super(itemView);

            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvDes = (TextView) itemView.findViewById(R.id.tv_des);
            tvPoints = (TextView) itemView.findViewById(R.id.tv_points);
            tvAction = (TextView) itemView.findViewById(R.id.tv_action);
        }
    }

    /**
     * Turns a colour resource id into an ARGB int through the application's Resources, so no view
     * context is needed.
     */
    private int getColor5(int id) {
        return MyApplication.getInstance().getResources().getColor(id);
    }
}

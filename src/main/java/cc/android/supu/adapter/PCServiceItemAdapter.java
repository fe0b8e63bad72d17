/*
 * Lists the service cards of one order in a RecyclerView. Each card shows its order code, a card
 * number, its creation time and its end time, formatted to the minute. A state code selects the
 * badge image, the background and the text colours; a card in state 401 counts as expired once its
 * end time has passed. Taps go to the inherited item listener.
 */
package cc.android.supu.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.DateUtils;
import cc.android.supu.app.MyApplication;
import cc.android.supu.bean.PCServiceItemBean;

import java.util.List;

public class PCServiceItemAdapter extends BaseAdapter {

    private List<PCServiceItemBean> items;

    public PCServiceItemAdapter(List<PCServiceItemBean> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pc_service_item, parent, false);
        return new ServiceItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ServiceItemHolder sHolder = (ServiceItemHolder)holder;

        PCServiceItemBean serviceItemBean = items.get(position);
        sHolder.codeText.setText(serviceItemBean.getOrderCode());
        // The card number is the position plus one, so the first card reads "服务卡1>>".
        sHolder.cardText.setText("服务卡" + (position + 1) + ">>");
        sHolder.timeText.setText(DateUtils.formatTime(serviceItemBean.getCreateTime(), "yyyy-MM-dd HH:mm"));
        sHolder.endTimeText.setText(DateUtils.formatTime(serviceItemBean.getItemEndTime(), "yyyy-MM-dd HH:mm"));
        // The state code picks one of four layouts. Each branch sets the badge, the state text,
        // the background and all five text colours, so a recycled row does not keep another
        // state's look. A code outside the four leaves the row as it was.
        if (serviceItemBean.getItemState() == 501) { //已使用
            sHolder.stateImg.setVisibility(View.VISIBLE);
            sHolder.stateImg.setImageResource(R.mipmap.icon_service_used);
            sHolder.stateText.setText("");
            // Only this state shows the sell name.
            sHolder.sellText.setVisibility(View.VISIBLE);
            sHolder.sellText.setText(serviceItemBean.getSellName());
            sHolder.rootView.setBackgroundResource(R.drawable.bg_service_item_disable);
            sHolder.codeText.setTextColor(getColor4(R.color.textColor_gray));
            sHolder.cardText.setTextColor(getColor4(R.color.textColor_gray));
            sHolder.timeText.setTextColor(getColor4(R.color.textColor_gray));
            sHolder.validityText.setTextColor(getColor4(R.color.textColor_light));
            sHolder.endTimeText.setTextColor(getColor4(R.color.textColor_light));
        } else if (serviceItemBean.getItemState() == 401) {  //待使用
            sHolder.sellText.setVisibility(View.GONE);
            // The end time is compared with the current time in seconds, so itemEndTime is read as
            // epoch seconds here. An end time equal to now counts as expired.
            if (serviceItemBean.getItemEndTime() > System.currentTimeMillis() / 1000) {
                sHolder.stateImg.setVisibility(View.GONE);
                sHolder.stateText.setText("点击使用");
                sHolder.rootView.setBackgroundResource(R.drawable.bg_service_item);
                sHolder.codeText.setTextColor(getColor4(R.color.textColor_light));
                // The card label uses a fixed red here instead of a colour resource.
                sHolder.cardText.setTextColor(Color.parseColor("#ff4c61"));
                sHolder.timeText.setTextColor(getColor4(R.color.textColor_light));
                sHolder.validityText.setTextColor(getColor4(R.color.white));
                sHolder.endTimeText.setTextColor(getColor4(R.color.white));
            } else {
                sHolder.stateText.setText("");
                sHolder.stateImg.setVisibility(View.VISIBLE);
                sHolder.stateImg.setImageResource(R.mipmap.icon_service_out);
                sHolder.rootView.setBackgroundResource(R.drawable.bg_service_item_disable);
                sHolder.rootView.setBackgroundResource(R.drawable.bg_service_item_disable);
                sHolder.codeText.setTextColor(getColor4(R.color.textColor_gray));
                sHolder.cardText.setTextColor(getColor4(R.color.textColor_gray));
                sHolder.timeText.setTextColor(getColor4(R.color.textColor_gray));
                sHolder.validityText.setTextColor(getColor4(R.color.textColor_light));
                sHolder.endTimeText.setTextColor(getColor4(R.color.textColor_light));
            }
        } else if (serviceItemBean.getItemState() == 701) {    //已退货
            sHolder.stateImg.setVisibility(View.VISIBLE);
            sHolder.stateImg.setImageResource(R.mipmap.icon_service_backed);
            sHolder.stateText.setText("");
            sHolder.sellText.setVisibility(View.GONE);
            sHolder.rootView.setBackgroundResource(R.drawable.bg_service_item_disable);
            sHolder.codeText.setTextColor(getColor4(R.color.textColor_gray));
            sHolder.cardText.setTextColor(getColor4(R.color.textColor_gray));
            sHolder.timeText.setTextColor(getColor4(R.color.textColor_gray));
            sHolder.validityText.setTextColor(getColor4(R.color.textColor_light));
            sHolder.endTimeText.setTextColor(getColor4(R.color.textColor_light));
        } else if (serviceItemBean.getItemState() == 601) {    //退货中
            sHolder.stateImg.setVisibility(View.VISIBLE);
            sHolder.stateImg.setImageResource(R.mipmap.icon_service_backing);
            sHolder.stateText.setText("");
            sHolder.sellText.setVisibility(View.GONE);
            sHolder.rootView.setBackgroundResource(R.drawable.bg_service_item_disable);
            sHolder.codeText.setTextColor(getColor4(R.color.textColor_gray));
            sHolder.cardText.setTextColor(getColor4(R.color.textColor_gray));
            sHolder.timeText.setTextColor(getColor4(R.color.textColor_gray));
            sHolder.validityText.setTextColor(getColor4(R.color.textColor_light));
            sHolder.endTimeText.setTextColor(getColor4(R.color.textColor_light));
        }

        sHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is 0 when the list is null.
        return null == items ? 0 : items.size();
    }

    private class ServiceItemHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rootView;
        public TextView codeText;
        public TextView cardText;
        public TextView timeText;
        public TextView endTimeText;
        public TextView stateText;
        public TextView validityText;
        public TextView sellText;
        public ImageView stateImg;

        public ServiceItemHolder(View view) {
            super(view);
            rootView = (RelativeLayout)view.findViewById(R.id.ll_main);
            codeText = (TextView)view.findViewById(R.id.tv_code);
            cardText = (TextView)view.findViewById(R.id.tv_card);
            timeText = (TextView)view.findViewById(R.id.tv_time);
            endTimeText = (TextView)view.findViewById(R.id.tv_time_end);
            stateText = (TextView)view.findViewById(R.id.tv_state);
            validityText = (TextView)view.findViewById(R.id.tv_yxq);
            sellText = (TextView)view.findViewById(R.id.tv_sell);
            stateImg = (ImageView)view.findViewById(R.id.img_state);
        }
    }

    /**
     * Colours come from the application's resources, so no activity needs to be held.
     */
    private int getColor4(int id) {
        return MyApplication.getInstance().getResources().getColor(id);
    }
}

/*
 * Shows schedule time slots as a selectable list; each row's color and icon come from its bean's
 * selected flag and the theme preference. Binding a selected row copies its id and name into the
 * adapter, so getSelectedId and getSelectedName report the last selected row that was bound. Row
 * clicks go to ExchangeDialogClickListener with this adapter and the row position.
 */
package cc.android.supu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.MCScheduleBean;
import cc.android.supu.util.AppPrefs;

import java.util.List;

/**
 * 兑换dialog的适配器
 */
public class DialogExchangeAdapter extends BaseAdapter {
    private List<MCScheduleBean> schedules;// 排期数据源
    /**
     * Set only while binding a selected row and never cleared here, so it stays null until one is
     * bound. With several selected rows, the last one bound wins; selectedName follows the same
     * rule.
     */
    private String selectedId;// 选中的时间段id
    private String selectedName;
    private Context context;

    public DialogExchangeAdapter(List<MCScheduleBean> list, Context context) {
        this.schedules = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        // The parent supplies layout params, but attachToRoot false leaves adding the view to
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_dialog_exchange, parent, false);

        return new SelectHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectHolder selectHolder = (SelectHolder) holder;
        selectHolder.titleText.setText(getItem(position).getScheduleName());// 显示时间段

        if (getItem(position).isSelected()) {// 如果该时间段被选中
            // isThemeSupported selects the night color set.
            if (AppPrefs.getInstance().isThemeSupported()) {
                selectHolder.titleText.setTextColor(context.getResources().getColor(R.color.textColor_red_night));
            } else {
                selectHolder.titleText.setTextColor(context.getResources().getColor(R.color.textColor_red));
            }
            selectHolder.stateIcon.setImageResource(R.mipmap.icon_choose_select);
            selectedId = getItem(position).getScheduleId();
            selectedName = getItem(position).getScheduleName();            
        } else {
            if (AppPrefs.getInstance().isThemeSupported()) {
                selectHolder.titleText.setTextColor(context.getResources().getColor(R.color.textColor_gray_night));
            } else {
                selectHolder.titleText.setTextColor(context.getResources().getColor(R.color.textColor_gray));
            }
            selectHolder.stateIcon.setImageResource(R.mipmap.icon_choose_normal);
        }

        // A new listener is made on each bind so it carries the current position.
        selectHolder.itemView.setOnClickListener(new ExchangeDialogClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return schedules == null ? 0 : schedules.size();
    }

    public MCScheduleBean getItem(int position) {
        // There is no bounds check: an out-of-range position throws from List.get.
        return schedules.get(position);
    }

    /**
     * @return 选中的时间段id
     */
    public String getSelectedId() {
        return selectedId;
    }

    /**
     * @return 选中的时间段名称
     */
    public String getSelectedName() {
        return selectedName;
    }

    private class SelectHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView stateIcon;

        private SelectHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            stateIcon = (ImageView) itemView.findViewById(R.id.img_state);
        }
    }
}

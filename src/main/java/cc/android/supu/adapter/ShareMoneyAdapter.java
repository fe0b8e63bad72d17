/*
 * Shows a preview of a ShareBean's reward records, at most the first three, each with the ticket
 * name, the reward amount and the creation date. Binding matches the share history list row for
 * row. The view holder constructor sizes each row's divider from the activity's screen width. No
 * clicks are handled.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.bean.ShareBean;
import cc.android.supu.bean.ShareRewardBean;

import java.text.SimpleDateFormat;

/**
 * 分享赚钱adapter
 */
public class ShareMoneyAdapter extends BaseAdapter {

    /**
     * A null share gives no rows; a non-null share must have a non-null reward list.
     */
    private ShareBean share;
    /**
     * Used only to measure the screen width for the divider.
     */
    private Activity activity;


    public ShareMoneyAdapter(ShareBean share, Activity activity) {
        this.share = share;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_money, parent, false);
        return new ShareMoneyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShareMoneyViewHolder viewHolder = (ShareMoneyViewHolder) holder;
        ShareRewardBean bean = getItem(position);
        viewHolder.tvReason.setText(bean.getTicketName());
        viewHolder.tvMoney.setText(MoneyFormat.formatPrice(bean.getReward()));
        // Shows the creation date as year-month-day, using a new formatter on each bind.
        viewHolder.tvTime.setText(DateUtils.formatTime(bean.getCreateTime(), new SimpleDateFormat("yyyy-MM-dd")));
    }

    // 最多显示3条
    @Override
    public int getItemCount() {
        // With 5 records the count is 3, and with 2 records it is 2, so getItem is never asked for
        // an index above 2.
        return null == share ? 0 : share.getRewardDetails().size() > 3 ? 3 : share.getRewardDetails().size();
    }

    public ShareRewardBean getItem(int position) {
        // Reads straight from the shared reward list, with no bounds check.
        return share.getRewardDetails().get(position);
    }



    private class ShareMoneyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvReason, tvMoney, tvTime;
        public LinearLayout llBottom;

        public ShareMoneyViewHolder(View itemView) {
            super(itemView);

            tvReason = (TextView) itemView.findViewById(R.id.tv_reason);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            llBottom = (LinearLayout) itemView.findViewById(R.id.ll_bottom);

            // The divider is the screen width less 16dp, and its height is half a dp converted to
            // pixels.
            ViewGroup.LayoutParams layoutParams = llBottom.getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(16);
            layoutParams.height = ScreenUtils.dpToPx(0.5f);
            llBottom.setLayoutParams(layoutParams);
        }
    }
}

/*
 * Lists every reward record of a ShareBean, each with the ticket name, the formatted reward amount
 * and the creation date. The view holder constructor sizes each row's divider, using the activity
 * passed in, to the screen width less 16dp and a height of half a dp. No click handling is set.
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
 * 分享历史adapter
 */
public class ShareHistoryAdapter extends BaseAdapter {

    /**
     * A null share gives an empty list; a non-null share must have a non-null reward list.
     */
    private ShareBean share;
    /**
     * Used only by the view holder to read the screen width.
     */
    private Activity activity;

    public ShareHistoryAdapter(ShareBean share, Activity activity) {
        this.share = share;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_history, parent, false);
        ShareHistoryViewHolder viewHolder = new ShareHistoryViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShareHistoryViewHolder viewHolder = (ShareHistoryViewHolder) holder;
        ShareRewardBean bean = getItem(position);
        viewHolder.tvReason.setText(bean.getTicketName());
        viewHolder.tvMoney.setText(MoneyFormat.formatPrice(bean.getReward()));
        // Formats the creation date as year-month-day with a new formatter on each bind.
        viewHolder.tvTime.setText(DateUtils.formatTime(bean.getCreateTime(), new SimpleDateFormat("yyyy-MM-dd")));
    }

    @Override
    public int getItemCount() {
        return null == share ? 0 : share.getRewardDetails().size();
    }

    public ShareRewardBean getItem(int position) {
        // Has no bounds check, so the position must be below getItemCount.
        return share.getRewardDetails().get(position);
    }

    private class ShareHistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView tvReason, tvMoney, tvTime;
        public LinearLayout llBottom;

        public ShareHistoryViewHolder(View itemView) {
            super(itemView);

            tvReason = (TextView) itemView.findViewById(R.id.tv_reason);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            llBottom = (LinearLayout) itemView.findViewById(R.id.ll_bottom);

            // If the screen is 1080px wide and dpToPx(16) returns 48, the divider is 1080 - 48 =
            // 1032px wide.
            ViewGroup.LayoutParams layoutParams = llBottom.getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(16);
            // Half a dp converted to pixels, which keeps the divider a hairline.
            layoutParams.height = ScreenUtils.dpToPx(0.5f);
            llBottom.setLayoutParams(layoutParams);
        }
    }

}

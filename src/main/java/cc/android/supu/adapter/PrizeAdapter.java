/*
 * Lists prize winners from a PagerBean, one row per entry, showing the nickname, the prize text
 * and the award date. onCreateViewHolder sizes each new row to the full screen width of the given
 * activity and a fixed height; binding fills in only the text. No click handling is set.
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
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.PrizeBean;

import java.text.SimpleDateFormat;

/**
 * 中奖名单
 */
public class PrizeAdapter extends BaseAdapter {

    private PagerBean<PrizeBean> pager;
    /**
     * Used only to measure the screen width for each row.
     */
    private Activity activity;

    public PrizeAdapter(PagerBean<PrizeBean> pager, Activity activity) {
        this.pager = pager;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params for the layout's root are not built from its
        // XML attributes; the size of llMain is set explicitly below.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prize, null);
        PrizeViewHolder viewHolder = new PrizeViewHolder(view);
        // llMain gets the activity's screen width and a height of 30dp converted to pixels.
        ViewGroup.LayoutParams layoutParams = viewHolder.llMain.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(activity);
        layoutParams.height = ScreenUtils.dpToPx(30);
        viewHolder.llMain.setLayoutParams(layoutParams);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PrizeViewHolder viewHolder = (PrizeViewHolder) holder;
        PrizeBean bean = pager.getList().get(position);
        viewHolder.tvName.setText(bean.getNickName());
        viewHolder.tvContent.setText("获得了" + bean.getAwardsDes());
        // The award time is shown as year/month/day with slashes, using a new formatter on each
        // bind.
        viewHolder.tvTime.setText(DateUtils.formatTime(bean.getAwardsTime(), new SimpleDateFormat("yyyy/MM/dd")));
    }

    @Override
    public int getItemCount() {
        // A null pager gives zero rows; a non-null pager must have a non-null list.
        return null == pager ? 0 : pager.getList().size();
    }

    private class PrizeViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName, tvContent, tvTime;
        public LinearLayout llMain;

        public PrizeViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            llMain = (LinearLayout) itemView.findViewById(R.id.ll_main);
        }
    }


}

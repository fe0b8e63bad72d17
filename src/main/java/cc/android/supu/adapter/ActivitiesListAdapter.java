/*
 * Lists activity messages from a PagerBean. Each row has an HTML body, a title ending in ">", a
 * 2:1 banner image, a relative or dated time stamp, and styling for the read or unread state. The
 * footer appears only while isFooterVisible reports it, and taps go to ActivitiesClickListener
 * with the row position. Time and read state are recomputed on every bind from the item's creation
 * time in seconds and its status string.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.ActivitiesBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;

public class ActivitiesListAdapter extends HeaderFooterAdapter {

    /**
     * Assigned from a raw PagerBean, so its items are taken as ActivitiesBean without any check.
     */
    private PagerBean<ActivitiesBean> pager;
    private Activity activity;

    public ActivitiesListAdapter(PagerBean pager, Activity activity) {
        this.pager = pager;
        this.activity = activity;
    }

    @Override
    public int getBasicItemType(int position) {
        return 0;
    }

    @Override
    public boolean hasFooter() {
        return isFooterVisible();
    }

    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activities, parent, false);
        MessageViewHolder holder = new MessageViewHolder(view);

        ViewGroup.LayoutParams layoutParams = holder.goodsImage.getLayoutParams();
        // The image is the screen width less dpToPx(28) wide and half as tall. For example, a 780
        // px width gives a 390 px height, and an odd 781 also gives 390 through integer division.
        layoutParams.width = ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(28);
        layoutParams.height = layoutParams.width / 2;
        holder.goodsImage.setLayoutParams(layoutParams);

        return holder;
    }

    /**
     * Scratch fields that every bind overwrites; they only hold meaning within a single
     * bindBasicItemViewHolder call.
     */
    private int today;
    private int createDay;

    private int createMinute;
    private int createHour;

    private int nowMinute;
    private int nowHour;

    @Override
    public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, int position) {

        MessageViewHolder activitiesViewHolder = (MessageViewHolder) holder;
        activitiesViewHolder.contentView.setText(Html.fromHtml(getActivitiesItem(position).getText()));
        activitiesViewHolder.titleView.setText(getActivitiesItem(position).getTitle() + ">");

        // Quality 3 leaves the image untouched; otherwise a blank image name clears it, so a
        // recycled row does not show the last picture.
        if (3 != AppPrefs.getInstance().getImgQuality()) {
            if (!StringUtils.isNullOrBlank(getActivitiesItem(position).getImage())) {
                activitiesViewHolder.goodsImage.setImageURI(ImageUtil.getLargeImageUri(getActivitiesItem(position).getImage()));
            } else {
                activitiesViewHolder.goodsImage.setImageURI((Uri) null);
            }
        }

        //消息时间
        today = Integer.parseInt(DateUtils.formatNow(new SimpleDateFormat("yyyyMMdd")));
        // The creation time is in seconds and is multiplied by 1000L into milliseconds; both dates
        // become yyyyMMdd integers, so only an exact date match counts as today.
        createDay = Integer.parseInt(DateUtils.formatTime(getActivitiesItem(position).getCreateTime() * 1000L, new SimpleDateFormat("yyyyMMdd")));
        // Both days are compared as yyyyMMdd, so only the same date counts as today.
        if (today == createDay) {

            createMinute = Integer.parseInt(DateUtils.formatTime(getActivitiesItem(position).getCreateTime() * 1000L, new SimpleDateFormat("mm")));
            createHour = Integer.parseInt(DateUtils.formatTime(getActivitiesItem(position).getCreateTime() * 1000L, new SimpleDateFormat("HH")));

            nowMinute = Integer.parseInt(DateUtils.formatNow(new SimpleDateFormat("mm")));
            nowHour = Integer.parseInt(DateUtils.formatNow(new SimpleDateFormat("HH")));

            // Same hour: the minute difference is shown, with 0 shown as 1 minute. For example,
            // created at 14:05 with now 14:20 gives 15.
            if (nowHour == createHour) {
                if (nowMinute - createMinute == 0) {
                    activitiesViewHolder.timeView.setText("1分钟前");
                } else {
                    activitiesViewHolder.timeView.setText(nowMinute - createMinute + "分钟前");
                }
            } else if (nowHour - createHour == 1 && nowMinute < createMinute) {
                activitiesViewHolder.timeView.setText(60 - createMinute + nowMinute + "分钟前");
            } else if (nowHour - createHour == 1 || (nowHour - createHour == 2 && nowMinute < createMinute)) {
                activitiesViewHolder.timeView.setText("1小时前");
            } else {
                activitiesViewHolder.timeView.setText(DateUtils.formatTime(getActivitiesItem(position).getCreateTime() * 1000L, new SimpleDateFormat("HH:mm:ss")));
            }
        } else {
            // Any other day shows month and day only.
            activitiesViewHolder.timeView.setText(DateUtils.formatTime(getActivitiesItem(position).getCreateTime() * 1000L, new SimpleDateFormat("MM-dd")));
        }

        //消息是否读过
        if (getActivitiesItem(position).getMediaMessageMemberStatus().equals("1")) {
            activitiesViewHolder.mainView.setBackgroundResource(R.drawable.item_bg_read);
            activitiesViewHolder.contentView.setTextColor(activity.getResources().getColor(R.color.textColor_bd));
            activitiesViewHolder.titleView.setTextColor(activity.getResources().getColor(R.color.textColor_bd));
            activitiesViewHolder.iconView.setImageResource(R.mipmap.icon_activity_read_yes);
        } else {
            activitiesViewHolder.mainView.setBackgroundResource(R.drawable.item_bg);
            activitiesViewHolder.contentView.setTextColor(activity.getResources().getColor(R.color.textColor_5e));
            activitiesViewHolder.titleView.setTextColor(activity.getResources().getColor(R.color.textColor_5e));
            activitiesViewHolder.iconView.setImageResource(R.mipmap.icon_activity_read_no);
        }

        activitiesViewHolder.itemView.setOnClickListener(new ActivitiesClickListener(this, position));
    }

    @Override
    public int getBasicItemCount() {
        // Returns zero when the pager or its list is null or empty, so getActivitiesItem is only
        // reached when a list is present.
        return pager != null && pager.getList() != null && pager.getList().size() > 0 ? pager.getList().size() : 0;
    }

    private ActivitiesBean getActivitiesItem(int position) {
        return pager.getList().get(position);
    }

    /**
     * Holds the row views looked up once per inflation; rootView is the same view as itemView.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView timeView;
        public TextView contentView;
        public View rootView;
        public LinearLayout mainView;
        public TextView titleView;
        public SimpleDraweeView goodsImage;

        public MessageViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;

            mainView = (LinearLayout) rootView.findViewById(R.id.item_main_view);
            iconView = (ImageView) rootView.findViewById(R.id.item_activity_icon);
            timeView = (TextView) rootView.findViewById(R.id.item_activity_msg_time);
            contentView = (TextView) rootView.findViewById(R.id.item_activity_content);
            titleView = (TextView) rootView.findViewById(R.id.item_activity_title);
            goodsImage = (SimpleDraweeView) rootView.findViewById(R.id.item_goods_img);
        }
    }
}

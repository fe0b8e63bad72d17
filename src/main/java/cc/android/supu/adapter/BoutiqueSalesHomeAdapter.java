/*
 * Home-page list of sale events. Each row shows a promotion name, logo and banner, then either a
 * running countdown or a start-time preview. Each row keeps two countdown views, one styled for
 * day and one for night. Both are started with the same remaining time, so either one can be
 * shown, and each gets its own end listener built with this adapter and the holder. Theme colors,
 * backgrounds and the visible countdown are set on every bind from AppPrefs, while sizes are fixed
 * once per holder at creation from the screen width.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.BoutiqueSaleBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.ScreenUtils;

import cn.iwgang.countdownview.CountdownView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;

/**
 * 首页特卖资讯适配器
 */
public class BoutiqueSalesHomeAdapter extends HeaderFooterAdapter {
    /**
     * 特卖的数据
     */
    private BaseBean data;

    /**
     * Read for the screen width and for resolving color resources.
     */
    private Activity activity;

    public BoutiqueSalesHomeAdapter(BaseBean data, Activity activity) {
        this.data = data;
        this.activity = activity;
    }


    @Override
    public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HomeViewHolder myHolder = (HomeViewHolder) holder;
        myHolder.title.setText(getSale(position).getPromotionName());
        // Images load only when the quality setting is not 3 and the sale has an icon bean.
        // Otherwise both images are cleared, so a reused row keeps no earlier images.
        if ( AppPrefs.getInstance().getImgQuality() != 3 && getSale(position).getActIcon() != null) {
            myHolder.logo.setImageURI(ImageUtil.getSmallImageUri(getSale(position).getActIcon().getLogoImg()));
            myHolder.contentImage.setImageURI(ImageUtil.getLargeImageUri(getSale(position).getActIcon().getHomeImg()));
        } else {
            myHolder.logo.setImageURI((android.net.Uri) null);
            myHolder.contentImage.setImageURI((android.net.Uri) null);
        }

        // Night mode sets the text colors, dims the images with gray, shows the night countdown
        // and sets the night background. The day branch reverses each of these, so every bind
        // leaves the row fully styled for the current theme.
        if (AppPrefs.getInstance().isThemeSupported()) {//如果是夜间模式
            myHolder.title.setTextColor(getColor3(R.color.textColor_default_night));
            myHolder.logo.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            myHolder.contentImage.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            myHolder.countdown.setVisibility(View.GONE);
            myHolder.countdownNight.setVisibility(View.VISIBLE);
            myHolder.bgLayout.setBackgroundResource(R.drawable.item_bg_night);
            myHolder.endLabel.setTextColor(getColor3(R.color.textColor_gray_night));
        } else {
            myHolder.title.setTextColor(getColor3(R.color.textColor_default));
            myHolder.logo.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            myHolder.contentImage.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            myHolder.countdown.setVisibility(View.VISIBLE);
            myHolder.countdownNight.setVisibility(View.GONE);
            myHolder.bgLayout.setBackgroundResource(R.drawable.item_bg);
            myHolder.endLabel.setTextColor(getColor3(R.color.textColor_gray));
        }

        // A start time in the past means the sale is running. Visibility is set again by theme,
        // matching the block above, before both counts are started.
        if (getSale(position).getStartTime() - System.currentTimeMillis() < 0) { //已开始的特卖,显示倒计时
            if (AppPrefs.getInstance().isThemeSupported()) {//如果是夜间模式
                myHolder.countdownNight.setVisibility(View.VISIBLE);
                myHolder.countdown.setVisibility(View.GONE);
            } else {
                myHolder.countdown.setVisibility(View.VISIBLE);
                myHolder.countdownNight.setVisibility(View.GONE);
            }
            // Time left until the end. Both views get the same value, so the hidden one stays in
            // step with the shown one.
            long time = getSale(position).getEndTime() - DateUtils.now();
            myHolder.countdown.start(time);
            myHolder.countdownNight.start(time);
            // Each view gets its own end listener type, both holding this adapter and the holder.
            myHolder.countdown.setOnCountdownEndListener(new SalesHomeCountdownEndListener(this, myHolder));
            myHolder.countdownNight.setOnCountdownEndListener(new SalesHomeTimerEndListener(this, myHolder));
            myHolder.tomorrowView.setVisibility(View.GONE);
        } else {//未开始的特卖,显示开始时间
            // Not yet started: both countdowns are hidden and stopped, so a recycled row stops
            // counting, and the preview panel shows the start time.
            myHolder.startLabel.setText("准时开抢");
            myHolder.countdown.setVisibility(View.GONE);
            myHolder.countdownNight.setVisibility(View.GONE);
            myHolder.countdown.stop();
            myHolder.countdownNight.stop();
            myHolder.tomorrowView.setVisibility(View.VISIBLE);
            String str;
            // Day status 0 shows HH:mm, status 1 shows HH:mm after the word for tomorrow, and
            // status 2 shows the month, day and time.
            switch (DateUtils.getDayStatus(getSale(position).getStartTime())) {
                case 0:  //今天
                    str = DateUtils.formatTime(getSale(position).getStartTime(), new SimpleDateFormat("HH:mm"));
                    myHolder.startTimeLabel.setText(str);
                    break;
                case 1:  //明天
                    str = DateUtils.formatTime(getSale(position).getStartTime(), new SimpleDateFormat("HH:mm"));
                    myHolder.startTimeLabel.setText("明天 " + str);
                    break;
                case 2:
                    str = DateUtils.formatTime(getSale(position).getStartTime(),
                            new SimpleDateFormat("MM月dd日 HH:mm"));
                    myHolder.startTimeLabel.setText(str);
                    break;
            }
        }

        // A fresh listener on each bind carries this position.
        myHolder.itemView.setOnClickListener(new SalesHomeItemClickListener(this, position));
    }

    public int getBasicItemType(int position) {
        return 0;
    }

    public int getBasicItemCount() {
        // Zero when data or its list is null. Data must be a PagerBean, or the cast throws.
        return data != null && ((PagerBean) data).getList() != null ? ((PagerBean) data).getList().size() : 0;
    }

    /**
     * 获取指定位置的特卖
     */
    private BoutiqueSaleBean getSale(int position) {
        // The element is cast to BoutiqueSaleBean; the position must be inside the list.
        return (BoutiqueSaleBean) ((PagerBean) data).getList().get(position);
    }

    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_boutique_sales_home, parent, false);
        HomeViewHolder holder = new HomeViewHolder(itemView);

        // The banner is full width at a 5:2 ratio. On a 1080px screen its height is 1080 * 2 / 5 =
        // 432.
        android.view.ViewGroup.LayoutParams params = holder.contentImage.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(activity);
        params.height = params.width * 2 / 5;
        holder.contentImage.setLayoutParams(params);

        // The preview panel matches the screen width and is 50dp taller than the banner, so it
        // depends on params.height being set above.
        android.view.ViewGroup.LayoutParams params2 = holder.tomorrowView.getLayoutParams();
        params2.width = ScreenUtils.getScreenWidth(activity);
        params2.height = params.height + ScreenUtils.dpToPx(50);
        holder.tomorrowView.setLayoutParams(params2);
         return holder;
    }

    class HomeViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView logo;
        public TextView title;
        public TextView startLabel;
        public TextView startTimeLabel;//开始时间标签
        public TextView endLabel;
        public CountdownView countdown;
        public CountdownView countdownNight;

        public SimpleDraweeView contentImage;
        public RelativeLayout tomorrowView;
        public LinearLayout bgLayout;

        public HomeViewHolder(View itemView) {
            super(itemView);
            logo = (SimpleDraweeView) itemView.findViewById(R.id.item_tm_logo);
            title = (TextView) itemView.findViewById(R.id.item_tm_title);
            startLabel = (TextView) itemView.findViewById(R.id.tv_start);
            startTimeLabel = (TextView) itemView.findViewById(R.id.tv_start_time);
            endLabel = (TextView) itemView.findViewById(R.id.item_tm_end);
            countdown = (CountdownView) itemView.findViewById(R.id.item_time);
            countdownNight = (CountdownView) itemView.findViewById(R.id.item_time_night);

            contentImage = (SimpleDraweeView) itemView.findViewById(R.id.tm_content_img);
            tomorrowView = (RelativeLayout) itemView.findViewById(R.id.item_view_tomorrow);
            bgLayout = (LinearLayout) itemView.findViewById(R.id.view_boutique_bg);
        }
    }

    /**
     * The footer counts only while the base class reports it visible.
     */
    @Override
    public boolean hasFooter() {
        return isFooterVisible();
    }

    /**
     * Resolves a color resource through the activity's Resources, using the getColor(int) overload
     * that takes no theme.
     */
    private int getColor3(int color) {
        return activity.getResources().getColor(color);
    }
}

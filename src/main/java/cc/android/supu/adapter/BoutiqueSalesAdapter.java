/*
 * Lists sale events, each with a logo, banner, slogan and promotion name. Each row switches
 * between a live countdown to the end time and a start-time preview, depending on whether the
 * start time has passed. The data field is a BaseBean that the count and item lookups cast to
 * PagerBean, with each list element cast to BoutiqueSaleBean. Banner and preview sizes are
 * recomputed on every bind from the activity's screen width. A SalesCountdownEndListener built
 * with this adapter and the holder is registered for the end of each running countdown.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * 特惠资讯的适配器
 */
public class BoutiqueSalesAdapter extends HeaderFooterAdapter {

    /**
     * 特卖的数据
     */
    private BaseBean data;

    /**
     * Used only to read the screen width.
     */
    private Activity activity;

    public BoutiqueSalesAdapter(BaseBean data, Activity activity) {
        this.data = data;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_boutique_sales, parent, false);
        return new SalesViewHolder(itemView);
    }


    @Override
    public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SalesViewHolder myHolder = (SalesViewHolder) holder;

        // The banner spans the screen width minus 24dp at a 5:2 ratio. For example, 1080px with
        // dpToPx(24) at 72 gives a width of 1008 and a height of 1008 * 2 / 5 = 403, after integer
        // division.
        android.view.ViewGroup.LayoutParams params = myHolder.contentImage.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(24);
        params.height = params.width * 2 / 5;
        myHolder.contentImage.setLayoutParams(params);

        // The preview panel is the screen width minus 16dp wide and 55dp taller than the banner,
        // so this step must follow the banner sizing that sets params.height.
        android.view.ViewGroup.LayoutParams params2 = myHolder.tomorrowView.getLayoutParams();
        params2.width = ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(16);
        params2.height = params.height + ScreenUtils.dpToPx(55);
        myHolder.tomorrowView.setLayoutParams(params2);

        myHolder.title.setText(getSale(position).getSlogan());
        myHolder.descLabel.setText(getSale(position).getPromotionName());
        // Logo and banner load only when the quality setting is not 3 and the sale has an icon;
        // otherwise both are cleared so a recycled row shows no earlier sale's images.
        if (AppPrefs.getInstance().getImgQuality() != 3 && getSale(position).getActIcon() != null) {
            myHolder.logo.setImageURI(ImageUtil.getSmallImageUri(getSale(position).getActIcon().getLogoImg()));
            myHolder.contentImage.setImageURI(ImageUtil.getLargeImageUri(getSale(position).getActIcon().getHomeImg()));
        } else {
            myHolder.logo.setImageURI((android.net.Uri) null);
            myHolder.contentImage.setImageURI((android.net.Uri) null);
        }

        // In night mode both images are dimmed by a gray multiply; otherwise a white multiply
        // resets them.
        if (AppPrefs.getInstance().isThemeSupported()) {//如果是夜间模式
            myHolder.logo.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            myHolder.contentImage.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            myHolder.logo.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            myHolder.contentImage.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        }
        // A start time already in the past means the sale is running. The count then shows the
        // time left until the end time, and the preview panel is hidden.
        if (getSale(position).getStartTime() - System.currentTimeMillis() < 0) { //已开始的特卖,显示倒计时
            myHolder.numberLabel.setVisibility(View.GONE);
            myHolder.countdown.setVisibility(View.VISIBLE);
            long time = getSale(position).getEndTime() - DateUtils.now();
            myHolder.countdown.start(time);
            // The end listener receives both this adapter and the holder, so it can act on the row
            // whose count finished.
            myHolder.countdown.setOnCountdownEndListener(new SalesCountdownEndListener(this, myHolder));

            myHolder.tomorrowView.setVisibility(View.GONE);
            myHolder.timeLabel.setText("剩余");
        } else {//未开始的特卖,显示开始时间
            myHolder.timeLabel.setText("特卖预告");
            myHolder.startLabel.setText("准时开抢");
            // Stopping the hidden countdown keeps a recycled row from counting down an earlier
            // sale.
            myHolder.numberLabel.setVisibility(View.VISIBLE);
            myHolder.countdown.setVisibility(View.GONE);
            myHolder.countdown.stop();
            myHolder.tomorrowView.setVisibility(View.VISIBLE);
            String str;
            // The day status picks the format. Status 0 shows only hours and minutes; status 1
            // shows the same time after the word for tomorrow; status 2 adds the month and day.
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

        // A new listener on each bind carries this position.
        myHolder.itemView.setOnClickListener(new SalesItemClickListener(this, position));

    }

    public int getBasicItemType(int position) {
        return 0;
    }

    public int getBasicItemCount() {
        // Zero when the bean or its list is null, otherwise the list size.
        return data != null && ((PagerBean) data).getList() != null ? ((PagerBean) data).getList().size() : 0;
    }

    /**
     * 获取指定位置的特卖
     */
    private BoutiqueSaleBean getSale(int position) {
        // Throws ClassCastException if data is not a PagerBean or the element is not a
        // BoutiqueSaleBean.
        return (BoutiqueSaleBean) ((PagerBean) data).getList().get(position);
    }

    /**
     * 布局
     */
    class SalesViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView logo;
        public TextView title;
        public TextView startLabel;
        public TextView numberLabel;
        public TextView descLabel;
        public TextView startTimeLabel;//开始时间标签
        public TextView timeLabel; //时间状态标签
        public CountdownView countdown;
        public SimpleDraweeView contentImage;
        public RelativeLayout tomorrowView;

        public SalesViewHolder(View itemView) {
            super(itemView);
            logo = (SimpleDraweeView) itemView.findViewById(R.id.item_tm_logo);
            title = (TextView) itemView.findViewById(R.id.item_tm_title);
            startLabel = (TextView) itemView.findViewById(R.id.tv_start);
            numberLabel = (TextView) itemView.findViewById(R.id.item_tm_no);
            descLabel = (TextView) itemView.findViewById(R.id.item_tm_des);
            startTimeLabel = (TextView) itemView.findViewById(R.id.tv_start_time);
            timeLabel = (TextView) itemView.findViewById(R.id.tv_time_label);
            countdown = (CountdownView) itemView.findViewById(R.id.item_time);
            contentImage = (SimpleDraweeView) itemView.findViewById(R.id.tm_content_img);
            tomorrowView = (RelativeLayout) itemView.findViewById(R.id.item_view_tomorrow);
        }
    }

    /**
     * The footer counts only while the base class reports it visible.
     */
    @Override
    public boolean hasFooter() {
        return isFooterVisible();
    }
}

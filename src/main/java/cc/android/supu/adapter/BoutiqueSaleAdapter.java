/*
 * Fills a list with sale promotions taken from a paged bean, one row per entry, reusing a recycled
 * row or inflating a new one. Each row is sized from the screen width. It gets its logo and banner
 * images unless image mode 3 is set, and a preference tints it gray or white. Entries whose start
 * time has passed show a countdown to their end, and a CountdownEndListener holding the row's
 * views switches the row to an ended state. Entries that have not started show a preview panel
 * whose start time is worded by day.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.BoutiqueSaleBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.ScreenUtils;

import cn.iwgang.countdownview.CountdownView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;

public class BoutiqueSaleAdapter extends android.widget.BaseAdapter {

    private PagerBean<BoutiqueSaleBean> pagerBean;
    private Activity activity;

    @Override
    public Object getItem(int position) {
        return getBoutiqueSale(position);
    }

    public BoutiqueSaleAdapter(PagerBean<BoutiqueSaleBean> pagerBean, Activity activity) {
        this.pagerBean = pagerBean;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // With no pager bean there are zero rows; getBoutiqueSale has no null check of its own, so
        // it relies on this count keeping positions inside the list.
        return pagerBean == null ? 0 : pagerBean.getList().size();
    }

    public BoutiqueSaleBean getBoutiqueSale(int position) {
        return pagerBean.getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row keeps the state of whichever entry it showed last, so each visibility,
        // text, image and filter below is set in both branches of its condition.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_boutique, null);
        }

        RelativeLayout itemMorrow = ViewHolders.findCachedView(convertView, R.id.item_view_tomorrow);
        SimpleDraweeView item_tomorrow_img = ViewHolders.findCachedView(convertView, R.id.item_tm_logo);

        SimpleDraweeView tm_content_img = ViewHolders.findCachedView(convertView, R.id.tm_content_img);
        TextView tm_title = ViewHolders.findCachedView(convertView, R.id.item_tm_title);
        final CountdownView countdownView = ViewHolders.findCachedView(convertView, R.id.item_time);
        TextView tm_des = ViewHolders.findCachedView(convertView, R.id.item_tm_des);
        TextView tm_ss = ViewHolders.findCachedView(convertView, R.id.tv_start_time);
        TextView tv_start = ViewHolders.findCachedView(convertView, R.id.tv_start);
        TextView img_no = ViewHolders.findCachedView(convertView, R.id.item_tm_no);
        final TextView tv_shenyu = ViewHolders.findCachedView(convertView, R.id.tv_time_label);


        // The banner is the screen width less 16 dp wide, and two fifths of that high, using
        // integer division; e.g. on a 1080 px screen where dp2px(16) is 48, it is 1032 px wide and
        // 412 px high.
        ViewGroup.LayoutParams params = tm_content_img.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(activity) - ScreenUtils.dp2px(16);
        params.height = params.width * 2 / 5;
        tm_content_img.setLayoutParams(params);

        ViewGroup.LayoutParams params2 = itemMorrow.getLayoutParams();
        // The preview panel is 8 dp narrower than the screen and 50 dp taller than the banner,
        // reusing the banner width set above; with dp2px(50) at 150 its height is 412 + 150 = 562
        // px.
        params2.width = ScreenUtils.getScreenWidth(activity) - ScreenUtils.dp2px(8);
        params2.height = params.width * 2 / 5 + ScreenUtils.dp2px(50);
        itemMorrow.setLayoutParams(params2);

        // In image load mode 3, or with a null actIcon, both images are cleared.
        if (AppPrefs.getInstance().getImageLoadMode() != 3 && getBoutiqueSale(position).getActIcon() != null) {
            item_tomorrow_img.setImageURI(ImageUtil.getSmallImageUri(getBoutiqueSale(position).getActIcon().getLogoImg()));
            tm_content_img.setImageURI(ImageUtil.getLargeImageUri(getBoutiqueSale(position).getActIcon().getHomeImg()));
        } else {
            item_tomorrow_img.setImageURI((Uri) null);
            tm_content_img.setImageURI((Uri) null);
        }

        // A white multiply filter leaves colors unchanged, so setting it in the else branch
        // removes a gray tint a recycled row may still carry.
        if (AppPrefs.getInstance().isGrayFilterEnabled()) {
            item_tomorrow_img.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            tm_content_img.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            item_tomorrow_img.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            tm_content_img.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        }

        // Only a start time strictly earlier than the current millisecond counts as running; a
        // start time equal to now takes the upcoming branch.
        if (getBoutiqueSale(position).getStartTime() - System.currentTimeMillis() < 0) {
            tv_shenyu.setText("剩余");
            img_no.setVisibility(View.GONE);
            countdownView.setVisibility(View.VISIBLE);
            // The countdown length is the end time minus DateUtils.now(), while the running check
            // above uses System.currentTimeMillis().
            countdownView.start(getBoutiqueSale(position).getEndTime() - DateUtils.now());
            // A new end listener is made on each bind and holds this row's views, so when the
            // countdown finishes it switches this row's views to the ended look.
            countdownView.setOnCountdownEndListener(new CountdownEndListener(this, img_no, countdownView, itemMorrow, tm_ss, tv_start));
            itemMorrow.setVisibility(View.GONE);
        } else {
            tv_shenyu.setText("特卖预告");
            tv_start.setText("准时开抢");
            img_no.setVisibility(View.VISIBLE);
            countdownView.setVisibility(View.GONE);
            // Stops any countdown left on a recycled row from an earlier running entry, so it
            // cannot fire its end listener on this upcoming row.
            countdownView.stop();
            itemMorrow.setVisibility(View.VISIBLE);

            // getDayStatus picks the wording: 0 shows only the time, 1 puts the word for tomorrow
            // before the time, and 2 shows month, day and time. Any other value leaves tm_ss with
            // its previous text.
            int day = DateUtils.getDayStatus(getBoutiqueSale(position).getStartTime());

            switch (day) {
                case 0:
                    // e.g. a start time of 9:05 is shown as 09:05.
                    tm_ss.setText(DateUtils.formatTime(getBoutiqueSale(position).getStartTime(), new SimpleDateFormat("HH:mm")));
                    break;
                case 1:
                    String month_s = DateUtils.formatTime(getBoutiqueSale(position).getStartTime(), new SimpleDateFormat("HH:mm"));
                    tm_ss.setText("明天 " + month_s);
                    break;
                case 2:
                    String month_other_s = DateUtils.formatTime(getBoutiqueSale(position).getStartTime(), new SimpleDateFormat("MM月dd日 HH:mm"));
                    tm_ss.setText(month_other_s);
                    break;
            }
        }

        tm_title.setText(getBoutiqueSale(position).getSlogan());
        tm_des.setText(getBoutiqueSale(position).getPromotionName());

        return convertView;
    }
}

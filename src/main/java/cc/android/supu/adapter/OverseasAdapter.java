/*
 * Fills a RecyclerView for the overseas home screen: one header row, then a list of timed sales
 * taken from the pager, then a footer whose content comes from the base class. The header holds a
 * banner carousel, a two-column category grid and three country images that open a pavilion
 * screen. Each sale row is sized from the screen width. It shows either a live countdown to the
 * sale's end, or the sale's start time if the sale has not begun. Sale rows read their data fresh
 * from pager on every bind, while the header builds new banner and category adapters each time it
 * is bound.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.activity.BondedAreaActivity_;
import cc.android.supu.activity.OverseasPavilionActivity_;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.BondedCategoryBean;
import cc.android.supu.bean.BoutiqueSaleBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.view.CycleViewPager;
import cc.android.supu.view.FullyGridLayoutManager;
import cc.android.supu.view.OnItemClickListener;

import cn.iwgang.countdownview.CountdownView;

import com.facebook.drawee.view.SimpleDraweeView;
import cc.android.supu.view.CycleIndicator;

import java.text.SimpleDateFormat;
import java.util.List;

public class OverseasAdapter extends HeaderFooterAdapter {

    private Activity activity;
    private FragmentManager fragmentManager;
    /**
     * Banner and category lists are kept by reference, so changes the caller makes to these lists
     * show on the next header bind.
     */
    private List<BaseBean> banners;
    private List<BaseBean> categories;
    /**
     * Source of the sale rows; when null, the list has no sale rows.
     */
    private PagerBean<BoutiqueSaleBean> pager;

    public OverseasAdapter(List<BaseBean> banners, List<BaseBean> categories, PagerBean<BoutiqueSaleBean> pager, Activity activity, FragmentManager fragmentManager) {
        this.banners = banners;
        this.categories = categories;
        this.pager = pager;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final BoutiqueHolder bHolder = (BoutiqueHolder)holder;

        ViewGroup.LayoutParams params = bHolder.contentImg.getLayoutParams();
        // The content image fills the screen width minus 24dp of margin, at a 5:2 ratio. On a
        // 1080px screen where dp2px(24) is 72, the width is 1008 and the height is 1008*2/5 = 403.
        params.width = ScreenUtils.getScreenWidth(activity) - ScreenUtils.dp2px(24);
        params.height = params.width * 2 / 5;

        bHolder.contentImg.setLayoutParams(params);

        ViewGroup.LayoutParams vParams = bHolder.tomorrowView.getLayoutParams();
        // The frame is 16dp narrower than the screen and 55dp taller than the content image. With
        // the numbers above and dp2px(16)=48 and dp2px(55)=165, that gives 1032 by 403+165 = 568.
        vParams.width = ScreenUtils.getScreenWidth(activity) - ScreenUtils.dp2px(16);
        vParams.height = params.width * 2 / 5 + ScreenUtils.dp2px(55);

        bHolder.tomorrowView.setLayoutParams(vParams);

        bHolder.titleText.setText(getBoutique(position).getSlogan());
        bHolder.descText.setText(getBoutique(position).getPromotionName());

        // No image URI is set here for user type 3. A sale with no act icon has its images cleared.
        if (3 != AppPrefs.getInstance().getUserType()) {
            if (null != getBoutique(position).getActIcon()) {
                bHolder.logoImg.setImageURI(ImageUtil.getSmallImageUri(getBoutique(position).getActIcon().getLogoImg()));
                bHolder.contentImg.setImageURI(ImageUtil.getOriginalImageUri(getBoutique(position).getActIcon().getHomeImg()));
            } else {
                bHolder.logoImg.setImageURI((Uri) null);
                bHolder.contentImg.setImageURI((Uri) null);
            }
        }

        // A multiply by white leaves colours as they are. The else branch therefore removes a gray
        // tint that a recycled holder may still carry.
        if (AppPrefs.getInstance().isGrayMode()) {
            bHolder.logoImg.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            bHolder.contentImg.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            bHolder.logoImg.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            bHolder.contentImg.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        }


        // A start time in the past means the sale is running. This compare uses the system clock,
        // while the countdown length below uses DateUtils.now().
        if (getBoutique(position).getStartTime() - System.currentTimeMillis() < 0) {
            //当前
            bHolder.tmNoText.setVisibility(View.GONE);
            bHolder.countdown.setVisibility(View.VISIBLE);

            long now = DateUtils.now();
            // The countdown is given the milliseconds left until the end time, counted from now.
            long timeEnd = getBoutique(position).getEndTime() - now;
            bHolder.countdown.start(timeEnd);
            // When the countdown reaches zero, the row switches in place to the finished layout.
            // It shows the frame with an empty start time and the ended label, without a rebind.
            bHolder.countdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    bHolder.tmNoText.setVisibility(View.VISIBLE);
                    bHolder.countdown.setVisibility(View.GONE);
                    bHolder.countdown.stop();
                    bHolder.tomorrowView.setVisibility(View.VISIBLE);
                    bHolder.startTimeText.setText("");
                    bHolder.startLabel.setText("已结束");
                }
            });

            bHolder.tomorrowView.setVisibility(View.GONE);
            bHolder.timeLabel.setText("剩余");
        } else {
            // The sale has not begun. The countdown is stopped and hidden, and the frame shows
            // when it starts.
            bHolder.timeLabel.setText("特卖预告");
            bHolder.startLabel.setText("准时开抢");
            bHolder.tmNoText.setVisibility(View.VISIBLE);
            bHolder.countdown.setVisibility(View.GONE);
            bHolder.countdown.stop();

            bHolder.tomorrowView.setVisibility(View.VISIBLE);

            // Day status 0 shows only HH:mm, status 1 adds a prefix for the next day, and status 2
            // shows month, day and time. Any other value sets no start text.
            switch (DateUtils.getDayStatus(getBoutique(position).getStartTime())) {
                case 0:
                    String td = DateUtils.formatTime(getBoutique(position).getStartTime(), new SimpleDateFormat("HH:mm"));
                    bHolder.startTimeText.setText(td);
                    break;
                case 1:
                    String tm = DateUtils.formatTime(getBoutique(position).getStartTime(), new SimpleDateFormat("HH:mm"));
                    bHolder.startTimeText.setText("明天 " + tm);
                    break;
                case 2:
                    String dh = DateUtils.formatTime(getBoutique(position).getStartTime(), new SimpleDateFormat("MM月dd日 HH:mm"));
                    bHolder.startTimeText.setText(dh);
                    break;
            }
        }


        // The position is fixed when the row is bound and is passed to the inherited listener.
        // That listener is null-checked, so a row with no listener set does nothing when tapped.
        bHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });

    }

    @Override
    public int getBasicItemCount() {
        // The count is the size of pager's list. It is 0 when pager is null, and pager's list must
        // be non-null otherwise.
        return null == pager ? 0 : pager.getList().size();
    }

    @Override
    public int getBasicItemType(int position) {
        // All sale rows share one view type, so createBasicItemViewHolder always inflates the
        // boutique layout.
        return 0;
    }

    /**
     * Caches the views of one sale row, so each bind skips findViewById.
     */
    private class BoutiqueHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView logoImg;
        public TextView titleText;
        public TextView startLabel;
        public TextView tmNoText;
        public TextView descText;
        public RelativeLayout tomorrowView;
        public TextView timeLabel;
        public CountdownView countdown;
        public TextView startTimeText;
        public SimpleDraweeView contentImg;

        public BoutiqueHolder(View itemView) {
            super(itemView);
            logoImg = (SimpleDraweeView)itemView.findViewById(R.id.item_tm_logo);
            titleText = (TextView)itemView.findViewById(R.id.item_tm_title);
            startLabel = (TextView)itemView.findViewById(R.id.tv_start);
            tmNoText = (TextView)itemView.findViewById(R.id.item_tm_no);
            descText = (TextView)itemView.findViewById(R.id.item_tm_des);
            timeLabel = (TextView)itemView.findViewById(R.id.tv_time_label);
            countdown = (CountdownView)itemView.findViewById(R.id.item_time);
            startTimeText = (TextView)itemView.findViewById(R.id.tv_start_time);
            contentImg = (SimpleDraweeView)itemView.findViewById(R.id.tm_content_img);
            tomorrowView = (RelativeLayout)itemView.findViewById(R.id.item_view_tomorrow);
        }
    }

    public BoutiqueSaleBean getBoutique(int position) {
        // The position indexes pager's list directly, so it counts basic items only and not the
        // header.
        return pager.getList().get(position);
    }

    @Override
    public boolean hasHeader() {
        // The header is always present, even when there are no banners and no categories.
        return true;
    }

    @Override
    public boolean hasFooter() {
        return true;
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.bindHeaderViewHolder(holder, position);

        HeaderHolder headerHolder = (HeaderHolder)holder;
        if (null == banners || 0 == banners.size()) {
            headerHolder.bannerView.setVisibility(View.GONE);
        } else {
            headerHolder.bannerView.setVisibility(View.VISIBLE);
            //首页轮播banner
            BannerAdapter banerAdapter = new BannerAdapter(banners, fragmentManager);
            headerHolder.bannerPager.setAdapter(banerAdapter);
            // The offscreen limit equals the page count, so every banner page stays alive while
            // swiping.
            headerHolder.bannerPager.setOffscreenPageLimit(banerAdapter.getCount());
            headerHolder.bannerIndicator.setViewPager(headerHolder.bannerPager);
        }

        BondedCategoryAdapter categoryAdapter = new BondedCategoryAdapter(categories);
        headerHolder.categoryList.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked category is cast to BondedCategoryBean, so the categories list must
                // hold only that type. Its id opens the bonded area screen with type "2".
                BondedCategoryBean bean = (BondedCategoryBean)categories.get(position);
                BondedAreaActivity_.intent(activity).categoryId(bean.getId()).type("2").start();
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_boutique, parent, false);
        return new BoutiqueHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_overseas_home, parent, false);
        return new HeaderHolder(view);
    }

    /**
     * The banner and grid setup is done once, when the holder is created. This inner class reads
     * the adapter's activity and countryClickListener, both of which are set before any holder
     * exists.
     */
    private class HeaderHolder extends RecyclerView.ViewHolder {

        public RelativeLayout bannerView;
        public CycleViewPager bannerPager;
        public RecyclerView categoryList;
        public CycleIndicator bannerIndicator;

        public ImageView countryImg1;
        public ImageView countryImg2;
        public ImageView countryImg3;


        public HeaderHolder(View itemView) {
            super(itemView);

            bannerView = (RelativeLayout)itemView.findViewById(R.id.banner_view);
            bannerPager = (CycleViewPager)itemView.findViewById(R.id.bannerPager);
            bannerIndicator = (CycleIndicator)itemView.findViewById(R.id.banner_indicator);
            categoryList = (RecyclerView)itemView.findViewById(R.id.rv_category);
            ViewGroup.LayoutParams params = bannerView.getLayoutParams();
            // The banner area is full screen width at a 2:1 ratio, for example 1080 by 540.
            params.height = ScreenUtils.getScreenWidth(activity) / 2;
            params.width = ScreenUtils.getScreenWidth(activity);

            bannerView.setLayoutParams(params);

            // The category grid uses two vertical columns; FullyGridLayoutManager is the layout
            // manager set here.
            FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(activity, 2);
            layoutManager.setOrientation(FullyGridLayoutManager.VERTICAL);
            categoryList.setLayoutManager(layoutManager);

            countryImg1 = (ImageView)itemView.findViewById(R.id.img_country_1);
            countryImg2 = (ImageView)itemView.findViewById(R.id.img_country_2);
            countryImg3 = (ImageView)itemView.findViewById(R.id.img_country_3);

            ViewGroup.LayoutParams lParams = countryImg1.getLayoutParams();
            // Each country image gets a third of the screen width minus 16dp, at a 23:25 ratio.
            // With 1080px and dp2px(16)=48: (1080-48)/3 = 344 wide, and 344*25/23 = 373 high after
            // integer division. All three images share one LayoutParams object.
            lParams.width = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dp2px(16)) / 3;
            lParams.height = ((ScreenUtils.getScreenWidth(activity) - ScreenUtils.dp2px(16)) / 3) * 25 / 23;

            countryImg1.setLayoutParams(lParams);
            countryImg2.setLayoutParams(lParams);
            countryImg3.setLayoutParams(lParams);

            countryImg1.setOnClickListener(countryClickListener);
            countryImg2.setOnClickListener(countryClickListener);
            countryImg3.setOnClickListener(countryClickListener);
        }
    }

    /**
     * One listener serves all three country images and chooses by view id. Each case passes a
     * title and a set of country ids joined by "|". A click on any other id does nothing.
     */
    private View.OnClickListener countryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_country_1:
                    OverseasPavilionActivity_.intent(activity).title("美国馆").countryIds("13").start();
                    break;
                case R.id.img_country_2:
                    OverseasPavilionActivity_.intent(activity).title("澳洲馆").countryIds("14|4").start();
                    break;
                case R.id.img_country_3:
                    OverseasPavilionActivity_.intent(activity).title("欧洲馆").countryIds("10|18").start();
                    break;
            }
        }
    };
}

/*
 * Builds the bonded-goods home list: a header made of a banner pager, a two-column category grid,
 * a two-column nyuan grid and a country pager, followed by one row per sale promotion in saleData.
 * The class fills in HeaderFooterAdapter's hooks: createHeaderViewHolder and bindHeaderViewHolder
 * for the header, and createBasicItemViewHolder and bindBasicItemViewHolder for promotion rows.
 * Each promotion row shows either a live countdown or a start time, plus a horizontal goods strip
 * whose last cell opens the sale details. Row taps go to the inherited listener. The adapter keeps
 * the list references given to its constructor and reads them at bind time, so a list's contents
 * show up on the next rebind.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.activity.BoutiqueSaleDetailsActivity_;
import cc.android.supu.activity.GlobalActivity_;
import cc.android.supu.activity.GoodDetailsActivity_;
import cc.android.supu.activity.NYuanChooseActivity_;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.BondedCategoryBean;
import cc.android.supu.bean.BoutiqueSaleBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.view.CycleViewPager;
import cc.android.supu.view.FullyGridLayoutManager;
import cc.android.supu.view.OnItemClickListener;
import cc.android.supu.view.ZoomOutPageTransformer;

import cn.iwgang.countdownview.CountdownView;

import com.facebook.drawee.view.SimpleDraweeView;
import cc.android.supu.view.CycleIndicator;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Body positions index saleData's list directly through getPromotion, so getBasicItemCount and
 * that list's size must stay in step.
 */
public class BondedAdapter extends HeaderFooterAdapter{

    /**
     * Banner entries for the header pager; if null or empty, the banner area is hidden.
     */
    private List<BaseBean> banners;
    /**
     * Category entries for the header grid; each one is cast to BondedCategoryBean when tapped.
     */
    private List<BaseBean> categories;
    /**
     * Paged promotion data; each element of its list becomes one body row, and null means no rows.
     */
    private PagerBean<BoutiqueSaleBean> saleData;
    private List<BaseBean> countries;
    /**
     * Nyuan entries for the header grid; bindHeaderViewHolder reads its size directly, so it must
     * not be null.
     */
    private List<BaseBean> nyuanList;
    /**
     * Serves as the Context for layout managers and screen-width lookups, and as the starting
     * point for every detail screen launched here.
     */
    private Activity activity;
    private FragmentManager fragmentManager;

    public BondedAdapter(List<BaseBean> banners, List<BaseBean> categories, List<BaseBean> countries, List<BaseBean> nyuanList, PagerBean<BoutiqueSaleBean> saleData, Activity activity, FragmentManager fragmentManager) {
        this.banners = banners;
        this.categories = categories;
        this.countries = countries;
        this.nyuanList = nyuanList;
        this.saleData = saleData;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Every part of the row is set on every bind, because a recycled holder still carries the
     * visibility, images, text and listeners of the row it showed before.
     */
    @Override
    public void bindBasicItemViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final PromotionHolder promotion = (PromotionHolder) holder;
        // Only row 0 hides topLayout; both branches set it, because the holder may come from
        // another position.
        if (position == 0) {
            promotion.topLayout.setVisibility(View.GONE);
        } else {
            promotion.topLayout.setVisibility(View.VISIBLE);
        }
        promotion.title.setText(getPromotion(position).getPromotionName());

        // Clearing both images first stops a recycled row from keeping the previous promotion's
        // pictures when the loading below is skipped.
        promotion.logo.setImageURI((Uri) null);
        promotion.contentImage.setImageURI((Uri) null);
        // Images load only when the image mode preference is not 3 and the promotion has an
        // actIcon; the logo uses the small URI and contentImage the large one.
        if(3 != AppPrefs.getInstance().getImageMode()) {
            if (getPromotion(position).getActIcon() != null) {
                promotion.logo.setImageURI(ImageUtil.getSmallImageUri(getPromotion(position).getActIcon().getLogoImg()));
                promotion.contentImage.setImageURI(ImageUtil.getLargeImageUri(getPromotion(position).getActIcon().getHomeImg()));
            }
        }
        promotion.bgLayout.setBackgroundResource(R.drawable.item_bg);
        // A start time before now means the sale has begun, so the countdown runs until the end
        // time; otherwise the row shows a start label and time instead.
        if (getPromotion(position).getStartTime() - System.currentTimeMillis() < 0) {
            promotion.countdown.setVisibility(View.VISIBLE);
            // The duration is endTime minus DateUtils.now(); for example, an endTime 5000 above
            // now starts the countdown at 5000.
            long time = getPromotion(position).getEndTime() - DateUtils.now();
            promotion.countdown.start(time);
            // When the countdown finishes, the row switches to the ended state in place: countdown
            // hidden and stopped, tomorrowView shown, start time cleared and the label set to
            // "已结束".
            promotion.countdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {

                    promotion.countdown.setVisibility(View.GONE);
                    promotion.countdown.stop();
                    promotion.tomorrowView.setVisibility(View.VISIBLE);
                    promotion.startTime.setText("");
                    promotion.startLabel.setText("已结束");
                }
            });
            // Hidden explicitly because a recycled holder may have tomorrowView visible from a
            // not-yet-started row.
            promotion.tomorrowView.setVisibility(View.GONE);
        } else {
            // Not started yet: stop any countdown left over from a recycled row, then show
            // tomorrowView with the "准时开抢" label.
            promotion.startLabel.setText("准时开抢");
            promotion.countdown.setVisibility(View.GONE);
            promotion.countdown.stop();
            promotion.tomorrowView.setVisibility(View.VISIBLE);
            // The day status picks the format: 0 shows HH:mm, 1 shows HH:mm prefixed with "明天 ",
            // and 2 shows month, day and time. Any other value leaves startTime holding its
            // previous text.
            switch (DateUtils.getDayStatus(getPromotion(position).getStartTime())) {
                case 0:
                    String timeText = DateUtils.formatTime(getPromotion(position).getStartTime(), new SimpleDateFormat("HH:mm"));
                    promotion.startTime.setText(timeText);
                    break;
                case 1:
                    timeText = DateUtils.formatTime(getPromotion(position).getStartTime(), new SimpleDateFormat("HH:mm"));
                    promotion.startTime.setText("明天 " + timeText);
                    break;
                case 2:
                    timeText = DateUtils.formatTime(getPromotion(position).getStartTime(), new SimpleDateFormat("MM月dd日 HH:mm"));
                    promotion.startTime.setText(timeText);
                    break;
            }
        }
        // A new horizontal manager is made on each bind; the scroll listener below captures this
        // instance to read the first visible position.
        final LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        promotion.goodsList.setLayoutManager(manager);
        promotion.arrow.setVisibility(View.VISIBLE);
        // setOnScrollListener replaces the listener set on an earlier bind, so a recycled strip
        // does not keep reporting to an old manager.
        promotion.goodsList.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This runs only when the scroll state changes. A first visible index of 1 or more
                // hides the arrow, and scrolling back to index 0 shows it again.
                if (manager.findFirstVisibleItemPosition() >= 1) {
                    promotion.arrow.setVisibility(View.GONE);
                } else {
                    promotion.arrow.setVisibility(View.VISIBLE);
                }
            }
        });

        // The goods adapter's last index is treated as a trailing cell for the whole sale, not for
        // a single good.
        final PromotionGoodsAdapter adapter = new PromotionGoodsAdapter(getPromotion(position).getGoodsList());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int goodsPosition) {
                // For example, with 5 cells, index 4 is the trailing cell. It opens the sale
                // details only while now lies between start and end, so a tap before the start or
                // after the end does nothing.
                if (goodsPosition == adapter.getItemCount() - 1) {
                    if (getPromotion(position).getStartTime() - System.currentTimeMillis() < 0
                            && getPromotion(position).getEndTime() - System.currentTimeMillis() > 0) {
                        BoutiqueSaleDetailsActivity_.intent(activity).saleBean(getPromotion(position)).start();
                    }
                } else {
                    // Every other cell opens the detail screen for that good's goodsId.
                    GoodDetailsActivity_.intent(activity).goodsId(adapter.getItem(goodsPosition).getGoodsId()).start();
                }
            }
        });
        promotion.goodsList.setAdapter(adapter);
        // A tap on the whole row passes this row's position to the inherited listener, but only if
        // one is set.
        promotion.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onItemClick(v,position);
                }
            }
        });
    }

    @Override
    public int getBasicItemCount() {
        // Returns zero rows when saleData is null; otherwise one row per list element.
        return saleData == null ? 0 : saleData.getList().size();
    }

    @Override
    public int getBasicItemType(int position) {
        // All body rows share type 0, so every body holder is a PromotionHolder.
        return 0;
    }

    /**
     * Indexes saleData's list directly; position must be between 0 and getBasicItemCount() - 1.
     */
    public BoutiqueSaleBean getPromotion(int position) {
        return saleData.getList().get(position);
    }

    @Override
    public boolean hasHeader() {
        return true;
    }

    @Override
    public boolean hasFooter() {
        return true;
    }

    /**
     * Rebuilds every header section on each bind, creating new banner, category, nyuan and country
     * adapters. Each section is shown or hidden depending on whether its list has entries.
     */
    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.bindHeaderViewHolder(holder, position);
        HeaderHolder headerHolder = (HeaderHolder) holder;
        // A null or empty banner list hides the banner area, and no pager adapter is set.
        if(null == banners || banners.size() == 0) {
            headerHolder.bannerView.setVisibility(View.GONE);
        }else{
            headerHolder.bannerView.setVisibility(View.VISIBLE);
            BannerAdapter bannerAdapter = new BannerAdapter(banners,fragmentManager);
            headerHolder.bannerPager.setAdapter(bannerAdapter);
            // The offscreen limit equals the page count; for example, 4 banners keep up to 4 pages
            // retained on each side of the current page.
            headerHolder.bannerPager.setOffscreenPageLimit(bannerAdapter.getCount());
            headerHolder.bannerIndicator.setViewPager(headerHolder.bannerPager);
        }

        // The category adapter is built even when categories is empty. Clicks read back from the
        // same list.
        BondedCategoryAdapter categoryAdapter = new BondedCategoryAdapter(categories);
        headerHolder.categoryList.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked position indexes the categories list given to the adapter, and the
                // element is cast to BondedCategoryBean.
                BondedCategoryBean item = (BondedCategoryBean) categories.get(position);
                GlobalActivity_.intent(activity).categoryId(item.getId()).categoryName(item.getName()).firstShow(item.getFirstShow()).start();
            }
        });

        if(nyuanList.size() > 0){
            headerHolder.nyuanLayout.setVisibility(View.VISIBLE);
        }else{
            headerHolder.nyuanLayout.setVisibility(View.GONE);
        }

        // Declared final so the click listener can read items back from this same adapter
        // instance.
        final NYuanAdapter nyuanAdapter = new NYuanAdapter(nyuanList,activity);
        headerHolder.nyuanRecycler.setAdapter(nyuanAdapter);
        nyuanAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NYuanChooseActivity_.intent(activity).actTopic(nyuanAdapter.getItem(position).getActTopic())
                        .activityId(nyuanAdapter.getItem(position).getActivityId())
                        .bigImage(nyuanAdapter.getItem(position).getAppBigImg()).start();
            }
        });

        // A null or empty country list hides the country area, but the pager is still given an
        // adapter below.
        if(countries == null || countries.size() == 0){
            headerHolder.countryLayout.setVisibility(View.GONE);
        }else{
            headerHolder.countryLayout.setVisibility(View.VISIBLE);
        }
        CountryAdapter countryAdapter = new CountryAdapter(fragmentManager,countries);
        // The offscreen limit follows the country count, falling back to 3 when the list is null.
        headerHolder.countryPager.setOffscreenPageLimit(countries == null ? 3 : countries.size());
        headerHolder.countryPager.setAdapter(countryAdapter);
        // The true argument makes the pager draw its pages in reverse order while the zoom-out
        // transformer runs.
        headerHolder.countryPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // With more than two pages, the pager starts on index 1, so there is a page on either side
        // of the starting one; for example, 3 countries start at the middle one.
        if(countryAdapter.getCount() > 2){
            headerHolder.countryPager.setCurrentItem(1);
        }

    }

    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {
        // Sizes are fixed once, when the holder is created, rather than on every bind.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_boutique_all, parent, false);
        PromotionHolder promotionHolder = new PromotionHolder(itemView);

        ViewGroup.LayoutParams params = promotionHolder.contentImage.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(activity);
        // Height is two fifths of the screen width in integer maths: a 1080 px screen gives 1080 *
        // 2 / 5 = 432.
        params.height = params.width * 2 / 5;
        promotionHolder.contentImage.setLayoutParams(params);

        // tomorrowView gets the same full width and 2:5 height as contentImage.
        ViewGroup.LayoutParams params2 = promotionHolder.tomorrowView.getLayoutParams();
        params2.width = ScreenUtils.getScreenWidth(activity);
        params2.height = params.width * 2 / 5;
        promotionHolder.tomorrowView.setLayoutParams(params2);

        return promotionHolder;

    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_bonded_home, parent, false);
        HeaderHolder headerHolder = new HeaderHolder(itemView);
        return headerHolder;
    }


    /**
     * Finds the header views once per holder and sets their fixed sizes and grid managers, so
     * bindHeaderViewHolder only has to attach adapters.
     */
    private class HeaderHolder extends RecyclerView.ViewHolder {

        public CycleViewPager bannerPager;
        public RelativeLayout bannerView;
        public RecyclerView categoryList;
        public LinearLayout countryLayout;
        public RecyclerView nyuanRecycler;
        public LinearLayout nyuanLayout;
        public ViewPager countryPager;
        public LinearLayout countriesLayout;
        public CycleIndicator bannerIndicator;

        public HeaderHolder(View itemView) {
            super(itemView);
            bannerView = (RelativeLayout) itemView.findViewById(R.id.banner_view);
            bannerPager = (CycleViewPager) itemView.findViewById(R.id.bannerPager);
            bannerIndicator = (CycleIndicator) itemView.findViewById(R.id.banner_indicator);

            categoryList = (RecyclerView) itemView.findViewById(R.id.rv_category);
            nyuanLayout = (LinearLayout) itemView.findViewById(R.id.ll_nyuan);
            nyuanRecycler = (RecyclerView) itemView.findViewById(R.id.rv_nyuan);

            ViewGroup.LayoutParams params = bannerView.getLayoutParams();
            // The banner area is as wide as the screen and half as tall, for example 1080 x 540.
            params.height = ScreenUtils.getScreenWidth(activity) / 2;
            params.width = ScreenUtils.getScreenWidth(activity);
            bannerView.setLayoutParams(params);

            // Category and nyuan lists each get their own two-column vertical manager, because a
            // RecyclerView cannot share its layout manager.
            FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(activity,2);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            categoryList.setLayoutManager(gridLayoutManager);
            FullyGridLayoutManager gridLayoutManager1 = new FullyGridLayoutManager(activity,2);
            gridLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
            nyuanRecycler.setLayoutManager(gridLayoutManager1);

            countryLayout = (LinearLayout) itemView.findViewById(R.id.view_country);
            countriesLayout = (LinearLayout) itemView.findViewById(R.id.ll_countries);
            ViewGroup.LayoutParams params2 = countriesLayout.getLayoutParams();
            // Height is (screen width minus 60dp) / 2 plus 16dp. With a 1080 px screen, and
            // dp2px(60) = 180 and dp2px(16) = 48, that gives (1080 - 180) / 2 + 48 = 498.
            params2.height = ((ScreenUtils.getScreenWidth(activity) - ScreenUtils.dp2px(60.0F)) / 2) + ScreenUtils.dp2px(16.0F);
            params2.width = ScreenUtils.getScreenWidth(activity);
            countriesLayout.setLayoutParams(params2);
            countryPager = (ViewPager) itemView.findViewById(R.id.vp_country);
        }

    }

    /**
     * 促销档期
     */

    private class PromotionHolder extends RecyclerView.ViewHolder {
        /**
         * Views for one promotion row, found once per holder; createBasicItemViewHolder then sizes
         * contentImage and tomorrowView.
         */
        public SimpleDraweeView logo;
        public TextView title;
        public TextView endTime;
        public CountdownView countdown;
        public SimpleDraweeView contentImage;
        public RecyclerView goodsList;
        public RelativeLayout tomorrowView;
        public LinearLayout bgLayout;
        public TextView startTime;
        public LinearLayout topLayout;
        public TextView startLabel;
        public ImageView arrow;

        public PromotionHolder(View itemView) {
            super(itemView);
            logo = (SimpleDraweeView) itemView.findViewById(R.id.item_tm_logo);
            title = (TextView) itemView.findViewById(R.id.item_tm_title);
            startLabel = (TextView) itemView.findViewById(R.id.tv_start);
            startTime = (TextView) itemView.findViewById(R.id.tv_start_time);
            endTime = (TextView) itemView.findViewById(R.id.item_tm_end);
            countdown = (CountdownView) itemView.findViewById(R.id.item_time);
            contentImage = (SimpleDraweeView) itemView.findViewById(R.id.tm_content_img);
            tomorrowView = (RelativeLayout) itemView.findViewById(R.id.item_view_tomorrow);
            bgLayout = (LinearLayout) itemView.findViewById(R.id.view_boutique_bg);
            topLayout = (LinearLayout) itemView.findViewById(R.id.ll_top);
            goodsList = (RecyclerView) itemView.findViewById(R.id.rv_goods);
            arrow = (ImageView) itemView.findViewById(R.id.img_arrow);
        }

    }
}

/*
 * Drives a home-screen RecyclerView that shows a header, one row per boutique sale and a footer.
 * The header holds a banner ViewPager and a category grid, and each is hidden when its list is
 * empty. Each sale row shows the sale's title and images, a countdown or its start time, and a
 * horizontal list of the sale's goods. The lists and the activity come in through the constructor
 * and are read again on every bind, and the header adapters are rebuilt each time it is bound.
 * Clicks start other activities through their intent builders, using the stored activity.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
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
import cc.android.supu.activity.BoutiqueSaleActivity_;
import cc.android.supu.activity.BoutiqueSaleDetailsActivity_;
import cc.android.supu.activity.CategoryGoodsActivity_;
import cc.android.supu.activity.GoodDetailsActivity_;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.BoutiqueSaleBean;
import cc.android.supu.bean.CateBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.view.OnItemClickListener;

import cn.iwgang.countdownview.CountdownView;

import com.facebook.drawee.view.SimpleDraweeView;
import cc.android.supu.view.CycleIndicator;

import java.text.SimpleDateFormat;
import java.util.List;

public class HomeCateAdapter extends HeaderFooterAdapter {

    /**
     * Null or empty hides the whole banner area in the header.
     */
    private List<BaseBean> banners;
    /**
     * Each element is cast to CateBean when clicked, so every entry must be one; null or empty
     * hides the category block.
     */
    private List<BaseBean> categories;
    /**
     * The list inside supplies the sale rows; a null pager gives zero rows.
     */
    private PagerBean<BoutiqueSaleBean> boutiquePager;
    /**
     * Passed to each BannerAdapter built in bindHeaderViewHolder.
     */
    private FragmentManager fragmentManager;
    /**
     * Used for screen width, layout managers and starting activities, so it must be set before any
     * holder is created.
     */
    private Activity activity;

    public HomeCateAdapter(List<BaseBean> banners, PagerBean<BoutiqueSaleBean> boutiquePager, List<BaseBean> categories, Activity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.banners = banners;
        this.boutiquePager = boutiquePager;
        this.fragmentManager = fragmentManager;
        this.categories = categories;
    }

    /**
     * Always true, so the header is bound even when banners and categories are both empty; it then
     * only hides those blocks.
     */
    @Override
    public boolean hasHeader() {
        return true;
    }

    @Override
    public boolean hasFooter() {
        return true;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_home_cate, null);
        return new HeaderHolder(header);
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderHolder headerHolder = (HeaderHolder) holder;
        if (banners == null || banners.size() == 0) {
            headerHolder.bannerView.setVisibility(View.GONE);
        } else {
            headerHolder.bannerView.setVisibility(View.VISIBLE);
            // A fresh BannerAdapter is built on every header bind, so changes to the banners list
            // appear the next time the header is rebound.
            BannerAdapter bannerAdapter = new BannerAdapter(banners, fragmentManager);
            headerHolder.bannerPager.setAdapter(bannerAdapter);
            // The limit is the page count plus two, for example 7 for 5 banners, which is more
            // than the pager has, so no banner page is dropped offscreen.
            headerHolder.bannerPager.setOffscreenPageLimit(bannerAdapter.getCount() + 2);
            // The indicator is attached after the adapter is set, so it reads the final page
            // count.
            headerHolder.indicator.setViewPager(headerHolder.bannerPager);
        }

        // at most four category columns
        int columns = categories == null ? 0 : categories.size() <= 4 ? categories.size() : 4;
        // For example, 6 categories give 4 columns and the grid wraps into two rows, while 3
        // categories give 3 columns and fill one row.
        if (columns == 0) {
            headerHolder.categoryLayout.setVisibility(View.GONE);
        } else {
            headerHolder.categoryLayout.setVisibility(View.VISIBLE);
            GridLayoutManager categoryManager = new GridLayoutManager(activity, columns);
            categoryManager.setOrientation(LinearLayoutManager.VERTICAL);
            headerHolder.categoryList.setLayoutManager(categoryManager);
            HomeCategoryAdapter categoryAdapter = new HomeCategoryAdapter(categories);
            categoryAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The click position indexes this same list, because HomeCategoryAdapter was
                    // built from it.
                    CateBean bean = (CateBean) categories.get(position);
                    CategoryGoodsActivity_.intent(activity).name(bean.getName())
                            .categoryIds(bean.getThreeLevelIds()).pid(bean.getId())
                            .firstShow(bean.getFirstShow()).start();
                }
            });
            headerHolder.categoryList.setAdapter(categoryAdapter);
        }
    }

    @Override
    public int getBasicItemCount() {
        // The list is not null-checked here, so a pager whose list is null would fail.
        return boutiquePager == null ? 0 : boutiquePager.getList().size();
    }

    @Override
    public int getBasicItemType(int position) {
        // Every sale row uses the same layout, so there is one view type.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_boutique_all, parent, false);
        ItemHolder itemHolder = new ItemHolder(itemView);
        ViewGroup.LayoutParams contentImageParams = itemHolder.contentImage.getLayoutParams();
        contentImageParams.width = ScreenUtils.getScreenWidth(activity);
        // The image spans the screen at a 5:2 ratio; for example, a width of 1080 gives a height
        // of 432.
        contentImageParams.height = contentImageParams.width * 2 / 5;
        itemHolder.contentImage.setLayoutParams(contentImageParams);
        ViewGroup.LayoutParams timeParams = itemHolder.tomorrowView.getLayoutParams();
        timeParams.width = ScreenUtils.getScreenWidth(activity);
        // The height uses the content image width, so the start-time panel is exactly as large as
        // the image it covers.
        timeParams.height = contentImageParams.width * 2 / 5;
        itemHolder.tomorrowView.setLayoutParams(timeParams);
        return itemHolder;
    }

    @Override
    public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, int boutiquePosition) {
        final ItemHolder item = (ItemHolder) holder;
        final int position = boutiquePosition;
        // The first sale row hides its top section; every other row shows it, which has to be set
        // both ways because holders are recycled.
        if (position == 0) {
            item.topLayout.setVisibility(View.GONE);
        } else {
            item.topLayout.setVisibility(View.VISIBLE);
        }
        item.title.setText(getSale(position).getPromotionName());

        // image mode 3 skips the promotion images
        if (3 != AppPrefs.getInstance().getImageMode() && null != getSale(position).getActIcon()) {
            item.logo.setImageURI(ImageUtil.getSmallImageUri(getSale(position).getActIcon().getLogoImg()));
            item.contentImage.setImageURI(ImageUtil.getLargeImageUri(getSale(position).getActIcon().getHomeImg()));
        } else {
            // Both images are cleared in this branch so a recycled row does not keep the previous
            // sale's pictures.
            item.logo.setImageURI((Uri) null);
            item.contentImage.setImageURI((Uri) null);
        }
        item.boutiqueBg.setBackgroundResource(R.drawable.item_bg);
        // A start time in the past means the sale is running, so it counts down to the end time.
        // For example, an end time 3,600,000 ms from now runs a one-hour countdown.
        if ((getSale(position).getStartTime() - System.currentTimeMillis()) < 0) {
            item.countdown.setVisibility(View.VISIBLE);
            long currentTime = DateUtils.now();
            long endTime = getSale(position).getEndTime();
            long timer = endTime - currentTime;
            item.countdown.start(timer);
            // When the countdown ends, the row switches in place to the finished label, with the
            // panel shown over the image.
            item.countdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    item.countdown.setVisibility(View.GONE);
                    item.countdown.stop();
                    item.tomorrowView.setVisibility(View.VISIBLE);
                    item.startTime.setText("");
                    item.startLabel.setText("已结束");
                }
            });
            // The start-time panel is hidden while the countdown is visible.
            item.tomorrowView.setVisibility(View.GONE);
        } else {
            // For a sale that has not started, the stopped countdown is replaced by the start-time
            // panel. Its time format depends on the day status: status 1 adds the prefix shown,
            // and status 2 includes month and day.
            item.startLabel.setText("准时开抢");
            item.countdown.setVisibility(View.GONE);
            item.countdown.stop();
            item.tomorrowView.setVisibility(View.VISIBLE);
            // The switch has no default, so a status other than 0, 1 or 2 leaves whatever text the
            // recycled view already held.
            switch (DateUtils.getDayStatus(getSale(position).getStartTime())) {
                case 0: {
                    String time = DateUtils.formatTime(getSale(position).getStartTime(), new SimpleDateFormat("HH:mm"));
                    item.startTime.setText(time);
                    break;
                }
                case 1: {
                    String time = DateUtils.formatTime(getSale(position).getStartTime(), new SimpleDateFormat("HH:mm"));
                    item.startTime.setText("明天 " + time);
                    break;
                }
                case 2: {
                    String time = DateUtils.formatTime(getSale(position).getStartTime(), new SimpleDateFormat("MM月dd日 HH:mm"));
                    item.startTime.setText(time);
                    break;
                }
            }
        }
        // A new horizontal layout manager is built per bind, and the scroll listener below reads
        // it. The arrow is reset to visible so a recycled row does not keep it hidden.
        final LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        item.goodsList.setLayoutManager(manager);
        item.arrow.setVisibility(View.VISIBLE);
        item.goodsList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The arrow shows only while the first goods item is still the first visible one.
                // It is shown again at bind and re-evaluated when the scroll state changes.
                if (manager.findFirstVisibleItemPosition() >= 1) {
                    // hide arrow
                    item.arrow.setVisibility(View.GONE);
                } else {
                    item.arrow.setVisibility(View.VISIBLE);
                }
            }
        });
        // A new goods adapter is built per bind, and the click handler below reads it through the
        // captured final reference.
        final PromotionGoodsAdapter adapter = new PromotionGoodsAdapter(getSale(position).getGoodsList());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int iPosition) {
                // The last goods item opens the sale details only while the sale has started and
                // not yet ended; at other times, clicks on it do nothing. Any other item opens
                // that goods item's details by its goodsId.
                if (iPosition == adapter.getItemCount() - 1) {
                    if ((getSale(position).getStartTime() - System.currentTimeMillis()) < 0 &&
                            (getSale(position).getEndTime() - System.currentTimeMillis()) > 0) {
                        BoutiqueSaleDetailsActivity_.intent(activity)
                                .boutiqueSale(getSale(position))
                                .start();
                    }
                } else {
                    GoodDetailsActivity_.intent(activity)
                            .goodsId(adapter.getItem(iPosition).getGoodsId())
                            .start();
                }
            }
        });
        item.goodsList.setAdapter(adapter);
        // A click on the whole row is forwarded with the sale's position to the listener held by
        // the base adapter, if one is set.
        item.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * Looks up the header views, sizes the banner area from the screen width, and makes the
     * boutique block open the boutique sale screen; it reads the outer activity.
     */
    private class HeaderHolder extends RecyclerView.ViewHolder {

        public RelativeLayout bannerView;
        public ViewPager bannerPager;
        public CycleIndicator indicator;
        public LinearLayout categoryLayout;
        public RecyclerView categoryList;
        public LinearLayout boutiqueLayout;

        public HeaderHolder(View itemView) {
            super(itemView);
            bannerView = (RelativeLayout) itemView.findViewById(R.id.banner_view);
            bannerPager = (ViewPager) itemView.findViewById(R.id.bannerPager);
            indicator = (CycleIndicator) itemView.findViewById(R.id.banner_indicator);
            ViewGroup.LayoutParams params = bannerView.getLayoutParams();
            // The banner is twice as wide as it is tall; for example, a width of 1080 gives a
            // height of 540.
            params.height = ScreenUtils.getScreenWidth(activity) / 2;
            params.width = ScreenUtils.getScreenWidth(activity);
            bannerView.setLayoutParams(params);
            categoryList = (RecyclerView) itemView.findViewById(R.id.rv_category);
            categoryLayout = (LinearLayout) itemView.findViewById(R.id.ll_category);
            boutiqueLayout = (LinearLayout) itemView.findViewById(R.id.ll_boutique);
            boutiqueLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BoutiqueSaleActivity_.intent(activity).start();
                }
            });
        }

    }

    /**
     * Holds the views of one sale row, so binding needs no further lookups.
     */
    private class ItemHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView logo;
        public SimpleDraweeView contentImage;
        public TextView title;
        public TextView startLabel;
        public TextView startTime;
        public TextView endTime;
        public RecyclerView goodsList;
        public ImageView arrow;
        public CountdownView countdown;
        public LinearLayout boutiqueBg;
        public RelativeLayout tomorrowView;
        public LinearLayout topLayout;

        public ItemHolder(View itemView) {
            super(itemView);
            logo = (SimpleDraweeView) itemView.findViewById(R.id.item_tm_logo);
            title = (TextView) itemView.findViewById(R.id.item_tm_title);
            startLabel = (TextView) itemView.findViewById(R.id.tv_start);
            startTime = (TextView) itemView.findViewById(R.id.tv_start_time);
            endTime = (TextView) itemView.findViewById(R.id.item_tm_end);
            countdown = (CountdownView) itemView.findViewById(R.id.item_time);
            contentImage = (SimpleDraweeView) itemView.findViewById(R.id.tm_content_img);
            tomorrowView = (RelativeLayout) itemView.findViewById(R.id.item_view_tomorrow);
            boutiqueBg = (LinearLayout) itemView.findViewById(R.id.view_boutique_bg);
            topLayout = (LinearLayout) itemView.findViewById(R.id.ll_top);
            goodsList = (RecyclerView) itemView.findViewById(R.id.rv_goods);
            arrow = (ImageView) itemView.findViewById(R.id.img_arrow);
        }

    }

    /**
     * Assumes boutiquePager is not null; it is called only for positions below getBasicItemCount,
     * which is 0 when the pager is null.
     */
    private BoutiqueSaleBean getSale(int iPosition) {
        return boutiquePager.getList().get(iPosition);
    }
}

/*
 * Builds the home screen's RecyclerView content: a header, one row per boutique sale in the pager,
 * and a footer. The header holds a banner pager, a horizontal rush-buying list with its countdown,
 * and fixed shortcut views. Each boutique row holds a promotion image and a nested horizontal
 * goods list. Each header or row bind picks the row's state by comparing the sale's start and end
 * times with the current clock. Every bind builds new child adapters and layout managers. A single
 * shared click listener sends header taps to other screens, and the header countdown calls back
 * into the home fragment to reload data when it ends.
 */
package cc.android.supu.adapter;

import android.app.Activity;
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
import cc.android.supu.activity.BondedAreaHomeActivity_;
import cc.android.supu.activity.BoutiqueSaleActivity_;
import cc.android.supu.activity.BoutiqueSaleDetailsActivity_;
import cc.android.supu.activity.CabbageAreaActivity_;
import cc.android.supu.activity.CategoryGoodsActivity_;
import cc.android.supu.activity.GoodDetailsActivity_;
import cc.android.supu.activity.LoginActivity_;
import cc.android.supu.activity.OverseasPavilionActivity_;
import cc.android.supu.activity.PCServiceActivity_;
import cc.android.supu.activity.RushToPurchaseActivity_;
import cc.android.supu.activity.ScoreDrawActivity_;
import cc.android.supu.activity.SignCouponsActivity_;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.BoutiqueSaleBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.fragment.FragmentHome;
import cc.android.supu.view.OnItemClickListener;

import cn.iwgang.countdownview.CountdownView;

import com.facebook.drawee.view.SimpleDraweeView;
import cc.android.supu.view.CycleIndicator;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * The overrides below tell the base class that a header and a footer are present and how many
 * content rows there are. This class supplies the holders and the binding for the header and the
 * content rows.
 */
public class HomeAdapter extends HeaderFooterAdapter {
    private Activity activity;
    private List<BaseBean> bannerList;
    /**
     * When null there are zero content rows. When not null, its list is indexed directly by
     * content position.
     */
    private PagerBean<BoutiqueSaleBean> boutiquePager;
    /**
     * Handed to a new PointBuyingAdapter on every header bind.
     */
    private List<BaseBean> pointBuyingList;
    /**
     * Gives the header the rush-buying end time, and reloads data when that countdown finishes.
     */
    private FragmentHome homeFragment;
    /**
     * Used only to build the BannerAdapter.
     */
    private FragmentManager fragmentManager;

    /**
     * Only references are stored. Changes made later to the same list objects show up on the next
     * bind.
     */
    public HomeAdapter(PagerBean<BoutiqueSaleBean> boutiquePager, List<BaseBean> bannerList,
            List<BaseBean> pointBuyingList, Activity activity, FragmentManager fragmentManager, FragmentHome homeFragment) {
        this.boutiquePager = boutiquePager;
        this.activity = activity;
        this.bannerList = bannerList;
        this.pointBuyingList = pointBuyingList;
        this.fragmentManager = fragmentManager;
        this.homeFragment = homeFragment;
    }

    @Override
    public void bindBoutiqueItem(RecyclerView.ViewHolder viewHolder, final int position) {
        final BoutiqueItemHolder holder = (BoutiqueItemHolder) viewHolder;
        // Only the first boutique row hides its top section. The else branch is needed because a
        // reused holder may still carry the GONE state.
        if (position == 0) {
            holder.topLayout.setVisibility(View.GONE);
        } else {
            holder.topLayout.setVisibility(View.VISIBLE);
        }
        holder.titleView.setText(getBoutiqueItem(position).getPromotionName());
        // Image mode 3 or a missing actIcon clears both images instead of loading them.
        if (3 != AppPrefs.getInstance().getImageMode()&&getBoutiqueItem(position).getActIcon()!=null) {
            holder.logoImage.setImageURI(ImageUtil.getSmallImageUri(getBoutiqueItem(position)
                    .getActIcon().getLogoImg())); // 促销图标
            holder.contentImage.setImageURI(ImageUtil.getLargeImageUri(getBoutiqueItem(position)
                    .getActIcon().getHomeImg())); // 促销banner
        } else {
            holder.logoImage.setImageURI((android.net.Uri) null);
            holder.contentImage.setImageURI((android.net.Uri) null);
        }
        holder.bgLayout.setBackgroundResource(R.drawable.item_bg);
        // There are three states. A sale is active when its start is before now and its end is
        // after now. It has ended when its start is past and its end is not after now. Otherwise
        // it is upcoming. The comparisons are strict, so a start equal to now counts as upcoming
        // and an end equal to now counts as ended.
        long currentServerTime = System.currentTimeMillis();
        if ((getBoutiqueItem(position).getStartTime()
                - currentServerTime) < 0 && (getBoutiqueItem(position).getEndTime()
                - currentServerTime) > 0) {
            holder.countdownView.setVisibility(View.VISIBLE);
            // This is the number of milliseconds left until the end. With the end 90 minutes
            // ahead, the countdown starts at 5,400,000.
            long time = getBoutiqueItem(position).getEndTime()- DateUtils.now();
            holder.countdownView.start(time);
            // If the countdown runs out while the row is on screen, the row changes itself to the
            // same look as the ended branch below, with no rebind.
            holder.countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    holder.countdownView.setVisibility(View.GONE);
                    holder.countdownView.stop();
                    holder.tomorrowLayout.setVisibility(View.VISIBLE);
                    holder.startTimeView.setText("");
                    holder.startLabel.setText("已结束");
                }
            });
            holder.tomorrowLayout.setVisibility(View.GONE);
        } else if ((getBoutiqueItem(position).getStartTime()
                - currentServerTime) < 0) {
            holder.countdownView.setVisibility(View.GONE);
            holder.countdownView.stop();
            holder.tomorrowLayout.setVisibility(View.VISIBLE);
            holder.startTimeView.setText("");
            holder.startLabel.setText("已结束");
        } else {
            // For an upcoming sale the countdown is stopped and hidden. The start time label takes
            // its format from the code that DateUtils.getDayStatus returns for the start time.
            holder.startLabel.setText("准时开抢");
            holder.countdownView.setVisibility(View.GONE);
            holder.countdownView.stop();
            holder.tomorrowLayout.setVisibility(View.VISIBLE);
            // Code 0 shows HH:mm. Code 1 puts a word before the same HH:mm text. Code 2 adds the
            // month and day before the time. Any other code leaves startTimeView showing whatever
            // text it had before.
            switch (DateUtils.getDayStatus(getBoutiqueItem(position).getStartTime())) {
                case 0:
                    String dateString1 = DateUtils.formatTime(getBoutiqueItem(position).getStartTime(), new SimpleDateFormat("HH:mm"));
                    holder.startTimeView.setText(dateString1);
                    break;
                case 1:
                    String dateString2 = DateUtils.formatTime(getBoutiqueItem(position).getStartTime(), new SimpleDateFormat("HH:mm"));
                    holder.startTimeView.setText("明天 " + dateString2);
                    break;
                case 2:
                    String dateString3 = DateUtils.formatTime(getBoutiqueItem(position).getStartTime(), new SimpleDateFormat("MM月dd日 HH:mm"));
                    holder.startTimeView.setText(dateString3);
                    break;
            }
        }

        // Each bind gives the nested goods list a new horizontal layout manager. The scroll
        // listener below reads this manager to decide whether to show the arrow.
        final LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.goodsRecycler.setLayoutManager(manager);
        // The arrow is made visible on every bind because a reused holder may have hidden it.
        holder.arrowImage.setVisibility(View.VISIBLE);
        holder.goodsRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The arrow is shown again at bind and updated on scroll state changes.
                if (manager.findFirstVisibleItemPosition() >= 1) {
                    holder.arrowImage.setVisibility(View.GONE);
                } else {
                    holder.arrowImage.setVisibility(View.VISIBLE);
                }
            }
        });
        // A tap on the last position of the goods adapter opens the sale details, but only if the
        // sale is active at tap time; the times are checked again against the clock, not the bind
        // time. On an upcoming or ended sale that tap does nothing. Taps on any other position
        // open the goods details screen with that item's goods id.
        final PromotionGoodsAdapter adapter = new PromotionGoodsAdapter(getBoutiqueItem(position).getGoodsList());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                if (pos == adapter.getItemCount() - 1) {
                    if ((getBoutiqueItem(position).getStartTime()
                            - System.currentTimeMillis()) < 0
                            && (getBoutiqueItem(position).getEndTime()
                            - System.currentTimeMillis()) > 0) {
                        BoutiqueSaleDetailsActivity_.intent(activity).boutiqueSaleBean(getBoutiqueItem(position)).start();
                    }
                } else {
                    GoodDetailsActivity_.intent(activity).goodsId(adapter.getItem(pos).getGoodsId()).start();
                }
            }
        });
        holder.goodsRecycler.setAdapter(adapter);
        // A tap on the whole row passes the content position to the listener inherited from the
        // base class, if one is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getContentItemViewType(int position) {
        return 0;
    }

    @Override
    public boolean hasHeader() {
        return true;
    }

    @Override
    public boolean hasFooter() {
        return true;
    }

    @Override
    public int getContentItemCount() {
        // The pager's list must not be null whenever the pager itself is not null.
        return boutiquePager == null ? 0 : boutiquePager.getList().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateBoutiqueViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_boutique_all, parent, false);
        BoutiqueItemHolder holder = new BoutiqueItemHolder(view);
        ViewGroup.LayoutParams layoutParams = holder.contentImage.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(activity);
        layoutParams.height = layoutParams.width * 2 / 5;
        holder.contentImage.setLayoutParams(layoutParams);

        // tomorrowLayout gets the same width and height as the content image. Its height is
        // computed from the content image's width, which equals the screen width.
        ViewGroup.LayoutParams layoutParams1 = holder.tomorrowLayout.getLayoutParams();
        layoutParams1.width = ScreenUtils.getScreenWidth(activity);
        layoutParams1.height = layoutParams.width * 2 / 5;
        holder.tomorrowLayout.setLayoutParams(layoutParams1);
        return holder;
    }

    /**
     * Needs a non-null pager and a position inside its list. The count override gives zero rows
     * when the pager is null.
     */
    private BoutiqueSaleBean getBoutiqueItem(int position) {
        return boutiquePager.getList().get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_home, parent, false);
        return new HomeHeaderHolder(view);
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.bindHeaderViewHolder(holder, position);
        final HomeHeaderHolder homeHeaderHolder = (HomeHeaderHolder) holder;
        // A null or empty banner list hides the whole banner block, and the pager gets no new
        // adapter.
        if (bannerList == null || bannerList.size() == 0) {
            homeHeaderHolder.bannerView.setVisibility(View.GONE);
        } else {
            homeHeaderHolder.bannerView.setVisibility(View.VISIBLE);
            final BannerAdapter adapter = new BannerAdapter(bannerList, fragmentManager);
            homeHeaderHolder.bannerPager.setAdapter(adapter);
            // The offscreen limit is the page count plus two, so with 3 pages it is 5. Because the
            // limit is at least the page count, the ViewPager keeps every banner page alive while
            // swiping.
            homeHeaderHolder.bannerPager.setOffscreenPageLimit(adapter.getCount() + 2);

            homeHeaderHolder.bannerIndicator.setViewPager(homeHeaderHolder.bannerPager);
        }

        final LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        homeHeaderHolder.buyingRecycler.setLayoutManager(manager);
        // Tapping any point-buying item opens the rush purchase screen at that item's position.
        final PointBuyingAdapter adapter = new PointBuyingAdapter(pointBuyingList, activity);
        homeHeaderHolder.buyingRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                RushToPurchaseActivity_.intent(activity).position(position).start();
            }
        });
        // The countdown length is the fragment's rush end time minus now, so an end 30 minutes
        // ahead gives 1,800,000 ms. When it finishes, the fragment reloads its data.
        homeHeaderHolder.buyingCountdown.start(
                homeFragment.getRushEndTime()- System.currentTimeMillis());
        homeHeaderHolder.buyingCountdown.setOnCountdownEndListener(new
                 CountdownView.OnCountdownEndListener() {
                     @Override
                     public void onEnd(CountdownView cv) {
                         homeFragment.refreshData();
                     }
                 });
    }

    /**
     * One listener is shared by every header shortcut and chooses an action by the id of the
     * clicked view. A registered view with no matching case does nothing. The field is set when
     * the adapter is built, before any header holder exists, so the holder constructor can
     * register it.
     */
    private View.OnClickListener headerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_cabbage:
                    CabbageAreaActivity_.intent(activity).start();
                    break;
                // The bonded icon and the global entry both open the same bonded area screen.
                case R.id.rl_bonded_icon:
                    BondedAreaHomeActivity_.intent(activity).start();
                    break;
                case R.id.ll_global_enter:
                    BondedAreaHomeActivity_.intent(activity).start();
                    break;
                case R.id.rl_sign_icon:
                    // The sign-in shortcut and the draw shortcut check login state at tap time and
                    // open the login screen for a user who is not logged in.
                    if (AppPrefs.getInstance().isLogin()) {
                        SignCouponsActivity_.intent(activity).start();
                    } else {
                        LoginActivity_.intent(activity).start();
                    }
                    break;
                case R.id.rl_cj:
                    if (AppPrefs.getInstance().isLogin()) {
                        ScoreDrawActivity_.intent(activity).start();
                    } else {
                        LoginActivity_.intent(activity).start();
                    }
                    break;
                case R.id.rl_share:
                    PCServiceActivity_.intent(activity).start();
                    break;
                case R.id.ll_boutique_enter:
                    BoutiqueSaleActivity_.intent(activity).start();
                    break;
                case R.id.ll_next:
                    // The next-section link opens rush purchase with position -1, while list taps
                    // pass the tapped item's index.
                    RushToPurchaseActivity_.intent(activity).position(-1).start();
                    break;
                case R.id.img_nf://跳转到商品列表
                    // Each category image passes its own fixed string of category ids joined by |,
                    // a title and type 0.
                    CategoryGoodsActivity_.intent(activity).categoryIds("1060|1061|1062|1063|1064|1065|1066|1069").title("奶粉")
                            .type(0).
                            start();
                    break;
                case R.id.img_znk://跳转到商品列表
                    CategoryGoodsActivity_.intent(activity).categoryIds("1072|1073|1074|1075|1076|1077|1078|1079").title("尿裤").
                            type(0).start();
                    break;
                case R.id.img_country_1://跳转到国家馆
                    // Each country image passes its own title and a fixed country id string; some
                    // of these strings hold two ids joined by |.
                    OverseasPavilionActivity_.intent(activity).title("美国馆").countryIds("13").start();
                    break;
                case R.id.img_country_2://跳转到国家馆
                    OverseasPavilionActivity_.intent(activity).title("澳洲馆").countryIds("14|4").start();
                    break;
                case R.id.img_country_3://跳转到国家馆
                    OverseasPavilionActivity_.intent(activity).title("欧洲馆").countryIds("10|18").start();
                    break;

            }
        }
    };


    /**
     * Finds the header views once, sizes them from the screen width, and attaches the click and
     * scroll listeners. As an inner class it reads the adapter's activity and headerClickListener.
     */
    private class HomeHeaderHolder extends RecyclerView.ViewHolder {
        public RelativeLayout cabbageLayout;
        public RelativeLayout bondedLayout;
        public RelativeLayout signLayout;
        public RelativeLayout cjLayout;
        public RelativeLayout shareLayout;
        public ViewPager bannerPager;
        public CycleIndicator bannerIndicator;
        public CountdownView buyingCountdown;
        public RecyclerView buyingRecycler;
        public ImageView arrowImage;
        public LinearLayout nextLayout;
        public RelativeLayout bannerView;
        public ImageView nfImage;
        public ImageView znkImage;
        public LinearLayout boutiqueEnterLayout;
        public LinearLayout globalEnterLayout;

        public HomeHeaderHolder(View itemView) {
            super(itemView);
            bannerView = (RelativeLayout) itemView.findViewById(R.id.banner_view);
            bannerPager = (ViewPager) itemView.findViewById(R.id.bannerPager);
            bannerIndicator = (CycleIndicator) itemView.findViewById(R.id.banner_indicator);
            cabbageLayout = (RelativeLayout) itemView.findViewById(R.id.rl_cabbage);
            bondedLayout = (RelativeLayout) itemView.findViewById(R.id.rl_bonded_icon);
            signLayout = (RelativeLayout) itemView.findViewById(R.id.rl_sign_icon);
            cjLayout = (RelativeLayout) itemView.findViewById(R.id.rl_cj);
            shareLayout = (RelativeLayout) itemView.findViewById(R.id.rl_share);
            buyingCountdown = (CountdownView) itemView.findViewById(R.id.buying_time);
            buyingRecycler = (RecyclerView) itemView.findViewById(R.id.rv_buying);
            arrowImage = (ImageView) itemView.findViewById(R.id.img_arrow);
            nextLayout = (LinearLayout) itemView.findViewById(R.id.ll_next);
            nfImage = (ImageView) itemView.findViewById(R.id.img_nf);
            znkImage = (ImageView) itemView.findViewById(R.id.img_znk);
            boutiqueEnterLayout = (LinearLayout) itemView.findViewById(R.id.ll_boutique_enter);

            // The rush list takes the full width and a height of 4/10 of the width, so a 1080 px
            // screen gives 432.
            ViewGroup.LayoutParams recyclerLayoutParams = buyingRecycler.getLayoutParams();
            recyclerLayoutParams.width = ScreenUtils.getScreenWidth(activity);
            recyclerLayoutParams.height = ScreenUtils.getScreenWidth(activity) * 4 / 10;
            buyingRecycler.setLayoutParams(recyclerLayoutParams);

            // The two category images sit side by side. Each is half the screen width minus 2dp,
            // with a 2dp margin on its inner side, and the height keeps a 535:246 ratio. If
            // dp2px(2f) returns 6 on a 1080 px screen, the width is 534 and the height is
            // 534*246/535 = 245 after integer division.
            LinearLayout.LayoutParams nfLayoutParams = new LinearLayout.LayoutParams(nfImage.getLayoutParams());
            nfLayoutParams.width = ScreenUtils.getScreenWidth(activity) / 2 - ScreenUtils.dp2px(2f);
            nfLayoutParams.height = (ScreenUtils.getScreenWidth(activity) / 2 - ScreenUtils.dp2px(2f)) * 246 / 535;
            nfLayoutParams.setMargins(0, 0, ScreenUtils.dp2px(2f), 0);
            nfImage.setLayoutParams(nfLayoutParams);

            LinearLayout.LayoutParams znkLayoutParams = new LinearLayout.LayoutParams(znkImage.getLayoutParams());
            znkLayoutParams.width = ScreenUtils.getScreenWidth(activity) / 2 - ScreenUtils.dp2px(2f);
            znkLayoutParams.height = (ScreenUtils.getScreenWidth(activity) / 2 - ScreenUtils.dp2px(2f)) * 246 / 535;
            znkLayoutParams.setMargins(ScreenUtils.dp2px(2f), 0, 0, 0);
            znkImage.setLayoutParams(znkLayoutParams);

            // The banner block takes the full width and half of it as height, so a 1080 px screen
            // gives 540.
            ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
            layoutParams.height = ScreenUtils.getScreenWidth(activity) / 2;
            layoutParams.width = ScreenUtils.getScreenWidth(activity);
            bannerView.setLayoutParams(layoutParams);

            // The arrow is shown only when the list is at its very start: the first visible item
            // is 0 and its left edge is at 0.
            buyingRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    int firstVisibleItemPosition = 0;
                    int firstLeft = 0;
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // With no items the first position is -1, findViewByPosition returns null and
                    // getLeft throws. The catch then leaves firstLeft at 0 while the position
                    // stays -1, so an empty list hides the arrow.
                    try {
                        firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        firstLeft = layoutManager.findViewByPosition(firstVisibleItemPosition).getLeft();
                    } catch (Exception exception) {
                    }
                    if (firstVisibleItemPosition == 0 && firstLeft == 0) {
                        arrowImage.setVisibility(View.VISIBLE);
                    } else {
                        arrowImage.setVisibility(View.GONE);
                    }
                }
            });

            // Every shortcut view sends its taps through headerClickListener, including the three
            // country images that are looked up inline and the global entry bound at the end.
            cabbageLayout.setOnClickListener(headerClickListener);
            bondedLayout.setOnClickListener(headerClickListener);
            signLayout.setOnClickListener(headerClickListener);
            cjLayout.setOnClickListener(headerClickListener);
            shareLayout.setOnClickListener(headerClickListener);
            boutiqueEnterLayout.setOnClickListener(headerClickListener);
            nextLayout.setOnClickListener(headerClickListener);
            nfImage.setOnClickListener(headerClickListener);//奶粉
            znkImage.setOnClickListener(headerClickListener);//尿裤
            itemView.findViewById(R.id.img_country_1).setOnClickListener(headerClickListener);
            itemView.findViewById(R.id.img_country_2).setOnClickListener(headerClickListener);
            itemView.findViewById(R.id.img_country_3).setOnClickListener(headerClickListener);

            globalEnterLayout = (LinearLayout) itemView.findViewById(R.id.ll_global_enter);
            globalEnterLayout.setOnClickListener(headerClickListener);
        }
    }


    /**
     * Holds the views of one boutique row, looked up once when the row is inflated. Its arrowImage
     * belongs to the row and is separate from the header's arrow.
     */
    private class BoutiqueItemHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView logoImage;
        public TextView titleView;
        public CountdownView countdownView;
        public SimpleDraweeView contentImage;
        public RecyclerView goodsRecycler;
        public TextView startTimeView;
        public RelativeLayout tomorrowLayout;
        public TextView endView;
        public LinearLayout bgLayout;
        public TextView startLabel;
        public LinearLayout topLayout;
        public ImageView arrowImage;

        public BoutiqueItemHolder(View itemView) {
            super(itemView);
            logoImage = (SimpleDraweeView) itemView.findViewById(R.id.item_tm_logo);
            titleView = (TextView) itemView.findViewById(R.id.item_tm_title);
            startLabel = (TextView) itemView.findViewById(R.id.tv_start);
            startTimeView = (TextView) itemView.findViewById(R.id.tv_start_time);
            endView = (TextView) itemView.findViewById(R.id.item_tm_end);
            countdownView = (CountdownView) itemView.findViewById(R.id.item_time);
            contentImage = (SimpleDraweeView) itemView.findViewById(R.id.tm_content_img);
            tomorrowLayout = (RelativeLayout) itemView.findViewById(R.id.item_view_tomorrow);
            bgLayout = (LinearLayout) itemView.findViewById(R.id.view_boutique_bg);
            topLayout = (LinearLayout) itemView.findViewById(R.id.ll_top);
            goodsRecycler = (RecyclerView) itemView.findViewById(R.id.rv_goods);
            arrowImage = (ImageView) itemView.findViewById(R.id.img_arrow);
        }
    }
}

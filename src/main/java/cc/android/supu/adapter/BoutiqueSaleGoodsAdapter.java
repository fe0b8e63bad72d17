/*
 * Binds a two-column grid of sale goods from a shared pager list, under a banner header that shows
 * either a countdown to the sale's end or its start time. The base HeaderFooterAdapter receives
 * the grid manager and calls back into the create and bind hooks here. The header always reads the
 * first goods item, so the list must be non-empty whenever the header is bound. Each goods cell
 * sets its colours, badges and prices on every bind, so a recycled holder does not keep the look
 * of its previous item. Cells with two or more activity samples also register a drawer item with
 * the shared selector and attach click listeners that receive this adapter and the position.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.activity.ActGoodsActivity_;
import cc.android.supu.bean.ActivitySampleListBean;
import cc.android.supu.bean.BoutiqueSaleGoodsBean;
import cc.android.supu.bean.GoodsPackageMBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.view.AbstractTabSelector;
import cc.android.supu.view.DefaultDrawerMenuItem;
import cc.android.supu.view.DrawerMenuItem;
import cc.android.supu.view.OnItemClickListener;
import cc.android.supu.view.SingleSelectionGroup;

import cn.iwgang.countdownview.CountdownView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;

public class BoutiqueSaleGoodsAdapter extends HeaderFooterAdapter {
    private Activity activity;
    /**
     * Read live on every count and bind, so the owner can grow this pager's list and notify the
     * adapter without passing a new pager in.
     */
    private PagerBean<BoutiqueSaleGoodsBean> pager;
    /**
     * Created as a SingleSelectionGroup in the constructor and given a new drawer menu item by
     * each bind of a cell that has two or more activity samples.
     */
    public AbstractTabSelector selector;
    public OnItemClickListener listener;

    /**
     * The grid manager goes to the base class; the activity is kept for resources, screen sizing
     * and launching screens, and the pager for item lookup.
     */
    public BoutiqueSaleGoodsAdapter(Activity activity, GridLayoutManager gridLayoutManager, PagerBean<BoutiqueSaleGoodsBean> pager) {
        super(gridLayoutManager);
        this.activity = activity;
        this.pager = pager;
        this.selector = new SingleSelectionGroup();
    }

    /**
     * Fills one goods cell in a fixed order: padding, image, stock styling, source badge, title,
     * prices, then activity samples and listeners. position is used directly as an index into the
     * pager list.
     */
    @Override
    public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int sampleCount;
        final GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
        // With two cells per row, even positions get 5 px on their right and odd ones 5 px on
        // their left, which makes a 10 px gap between the columns; both get 10 px at the top.
        if (position % 2 == 0) {
            goodsViewHolder.rlMainView.setPadding(0, 10, 5, 0);
        } else {
            goodsViewHolder.rlMainView.setPadding(5, 10, 0, 0);
        }
        // Taken before any capping; the sample block further down lowers it to at most three.
        sampleCount = getGoods(position).getActivitySampleList().size();
        // An image quality setting of 3 skips setting the image URI; any other value loads the
        // medium-size image.
        if (3 != AppPrefs.getInstance().getImgQuality()) {
            goodsViewHolder.image.setImageURI(ImageUtil.getMediumImageUri(getGoods(position).getImageName()));
        }
        // Multiplying by white leaves the image colours unchanged, while gray darkens them for the
        // alternate theme.
        if (AppPrefs.getInstance().isThemeSupported()) {
            goodsViewHolder.image.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            goodsViewHolder.image.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        }
        // Both branches set the same text colours and the unit price background, so a recycled
        // cell never keeps the sold-out or in-stock look of the item it showed before.
        if (getGoods(position).getStock() <= 0) {
            goodsViewHolder.label.setVisibility(View.VISIBLE);
            goodsViewHolder.label.setBackgroundResource(R.mipmap.icon_label_sell_out);
            goodsViewHolder.shopPrice.setTextColor(activity.getResources().getColor(R.color.textColor_light));
            goodsViewHolder.activityText.setTextColor(activity.getResources().getColor(R.color.textColor_light));
            goodsViewHolder.goodsLabel.setTextColor(activity.getResources().getColor(R.color.textColor_light));
            goodsViewHolder.title.setTextColor(activity.getResources().getColor(R.color.textColor_light));
            goodsViewHolder.unitPriceLabel.setTextColor(activity.getResources().getColor(R.color.textColor_gray_night));
            goodsViewHolder.unitPriceLabel.setBackgroundResource(R.drawable.bg_unit_price_label_gray);
        } else {
            goodsViewHolder.shopPrice.setTextColor(activity.getResources().getColor(R.color.textColor_red));
            goodsViewHolder.activityText.setTextColor(activity.getResources().getColor(R.color.textColor_red));
            goodsViewHolder.goodsLabel.setTextColor(activity.getResources().getColor(R.color.textColor_red));
            goodsViewHolder.title.setTextColor(activity.getResources().getColor(R.color.textColor_default));
            goodsViewHolder.unitPriceLabel.setBackgroundResource(R.drawable.bg_unit_price_label);
            goodsViewHolder.unitPriceLabel.setTextColor(activity.getResources().getColor(R.color.textColor_orange));
            goodsViewHolder.label.setVisibility(View.GONE);
        }
        // Source type 1 shows the bonded badge and 2 the overseas badge, each in its night variant
        // when the theme flag is on; any other value hides the badge.
        if (getGoods(position).getSourceType() == 1) {
            goodsViewHolder.bondedLabel.setVisibility(View.VISIBLE);
            if (AppPrefs.getInstance().isThemeSupported()) {
                goodsViewHolder.bondedLabel.setBackgroundResource(R.mipmap.icon_bonded_label_group_night);
            } else {
                goodsViewHolder.bondedLabel.setBackgroundResource(R.mipmap.icon_bonded_label_group);
            }
        } else if (getGoods(position).getSourceType() == 2) {
            goodsViewHolder.bondedLabel.setVisibility(View.VISIBLE);
            if (AppPrefs.getInstance().isThemeSupported()) {
                goodsViewHolder.bondedLabel.setBackgroundResource(R.mipmap.icon_overseas_group_night);
            } else {
                goodsViewHolder.bondedLabel.setBackgroundResource(R.mipmap.icon_overseas_group);
            }
        } else {
            goodsViewHolder.bondedLabel.setVisibility(View.GONE);
        }
        // The title prefix comes from the first activity sample's slogan when there is one,
        // otherwise from the discount text when the goods slogan is blank, otherwise from the
        // goods slogan; each prefix ends in "/" and gets its own colour span.
        if (sampleCount > 0) {
            String slogan = getGoods(position).getActivitySampleList().get(0).getActSlogon() + "/";
            goodsViewHolder.title.setText(slogan + getGoods(position).getGoodsName());
            // Here even a sold-out item colours only the prefix; the name keeps the title colour
            // set in the stock block above.
            SpannableStringBuilder builder = new SpannableStringBuilder(goodsViewHolder.title.getText().toString());
            if (getGoods(position).getStock() <= 0) {
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, slogan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                if (AppPrefs.getInstance().isThemeSupported()) {
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#CC950031")), 0, slogan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#E5004b")), 0, slogan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            goodsViewHolder.title.setText(builder);
        } else if (StringUtils.isNullOrBlank(getGoods(position).getSlogan())) {
            goodsViewHolder.title.setText(getDiscountText(position) + getGoods(position).getGoodsName());
            if (!StringUtils.isNullOrBlank(getDiscountText(position))) {
                SpannableString spannableString = new SpannableString(goodsViewHolder.title.getText().toString());
                // A sold-out item greys the whole title, not only the discount prefix as the
                // in-stock cases do.
                if (getGoods(position).getStock() <= 0) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, goodsViewHolder.title.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (AppPrefs.getInstance().isThemeSupported()) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#CC950031")), 0, getDiscountText(position).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E5004b")), 0, getDiscountText(position).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                goodsViewHolder.title.setText(spannableString);
            }
        } else {
            // Same pattern as the discount branch: sold out greys the whole title, in stock
            // colours only the slogan and its slash.
            String slogan = getGoods(position).getSlogan() + "/";
            goodsViewHolder.title.setText(slogan + getGoods(position).getGoodsName());
            SpannableString span = new SpannableString(goodsViewHolder.title.getText().toString());
            if (getGoods(position).getStock() <= 0) {
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, goodsViewHolder.title.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (AppPrefs.getInstance().isThemeSupported()) {
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#CC950031")), 0, slogan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#E5004b")), 0, slogan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            goodsViewHolder.title.setText(span);
        }
        // Set first so it still stands when no package entry is marked for default display.
        goodsViewHolder.shopPrice.setText(MoneyFormat.formatYuan(String.valueOf(getGoods(position).getPromotionPrice())));
        // With package entries, the prices show the default-shown package's total: its unit price
        // times its minimum buy count, and the market price times the same count. If several
        // entries are default-shown, the last one in the list overwrites the earlier ones.
        if (getGoods(position).getGoodsPackageMandatedList().size() > 0) {
            goodsViewHolder.unitPriceLabel.setVisibility(View.GONE);
            goodsViewHolder.groupLabel.setVisibility(View.GONE);
            // Cleared first so the market price stays empty if no entry is default-shown.
            goodsViewHolder.marketPrice.setText("");
            for (int j = 0; j < getGoods(position).getGoodsPackageMandatedList().size(); j++) {
                if (getGoods(position).getGoodsPackageMandatedList().get(j).isDefaultShow()) {
                    // BigDecimal keeps the multiplication exact, so a unit price of 12.5 with a
                    // minimum of 3 yields 37.5.
                    BigDecimal mBigDecimal = new BigDecimal(getGoods(position).getGoodsPackageMandatedList().get(j).getMinBuyCount());
                    String s = String.valueOf(new BigDecimal(getGoods(position).getGoodsPackageMandatedList().get(j).getPrice()).multiply(mBigDecimal));
                    TextView textView = goodsViewHolder.shopPrice;
                    // Digits after the point are counted as the length minus the index just past
                    // the point; when exactly one remains, as in 50.0, ".0" is removed to give 50,
                    // while 37.5 has no ".0" and is kept as is.
                    if (s.length() - (s.indexOf(".") + 1) == 1) {
                        s = s.replace(".0", "");
                    }
                    textView.setText(MoneyFormat.formatYuan(s));
                    // Puts the minimum count above the words for combo pack, split over two lines.
                    goodsViewHolder.groupLabel.setText(getGoods(position).getGoodsPackageMandatedList().get(j).getMinBuyCount() + "件\n组合装");
                    s = String.valueOf(new BigDecimal(getGoods(position).getMarketPrice()).multiply(mBigDecimal));
                    TextView textView1 = goodsViewHolder.marketPrice;
                    if (s.length() - (s.indexOf(".") + 1) == 1) {
                        s = s.replace(".0", "");
                    }
                    textView1.setText(MoneyFormat.formatYuan(s));
                    // setFlags replaces the paint's flags with strikethrough plus anti-aliasing,
                    // so the market price is drawn crossed out.
                    goodsViewHolder.marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    goodsViewHolder.groupLabel.setVisibility(View.VISIBLE);
                    goodsViewHolder.unitPriceLabel.setVisibility(View.VISIBLE);
                    // The badge reads single piece followed by the package's per-item price, so
                    // the pack total and the unit price are both visible.
                    goodsViewHolder.unitPriceLabel.setText("单件" + MoneyFormat.formatYuan(getGoods(position).getGoodsPackageMandatedList().get(j).getPrice()));
                }
            }
        } else {
            // Without packages the unit price and group badges are hidden and cleared, and the
            // market price is shown struck through only when it parses to more than zero.
            goodsViewHolder.unitPriceLabel.setVisibility(View.GONE);
            goodsViewHolder.unitPriceLabel.setText("");
            goodsViewHolder.groupLabel.setVisibility(View.GONE);
            if (MoneyFormat.parseDoubleSafe(getGoods(position).getMarketPrice()) > 0) {
                goodsViewHolder.marketPrice.setText(MoneyFormat.formatYuan(getGoods(position).getMarketPrice()));
                goodsViewHolder.marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                goodsViewHolder.marketPrice.setText("");
            }
            goodsViewHolder.shopPrice.setText(MoneyFormat.formatYuan(String.valueOf(getGoods(position).getPromotionPrice())));
        }

        // Two or more samples switch the cell to the sample rows and drawer; one sample or none
        // keeps the single goods label instead.
        if (sampleCount > 1) {
            // Lists longer than three are cut to three rows; otherwise the size is read again,
            // which here is 2 or 3.
            if (sampleCount > 3) {
                sampleCount = 3; // at most three samples are shown
            } else {
                sampleCount = getGoods(position).getActivitySampleList().size();
            }
            goodsViewHolder.goodsLabel.setVisibility(View.GONE);
            goodsViewHolder.activityText.setVisibility(View.VISIBLE);
            // The hint text means more promotions; the same view becomes the drawer item's hint
            // view below.
            goodsViewHolder.activityText.setText("更多促销>");
            if (sampleCount == 2) {
                goodsViewHolder.activityText.setVisibility(View.VISIBLE);
                goodsViewHolder.sample1Layout.setVisibility(View.VISIBLE);
                goodsViewHolder.sample2Layout.setVisibility(View.VISIBLE);
                goodsViewHolder.sample3Layout.setVisibility(View.GONE);
                // A blank activity icon falls back to the word for activity, so the badge is never
                // empty.
                if (StringUtils.isNullOrBlank(getGoods(position).getActivitySampleList().get(0).getActIcon())) {
                    goodsViewHolder.sample1Icon.setText("活动");
                } else {
                    goodsViewHolder.sample1Icon.setText(getGoods(position).getActivitySampleList().get(0).getActIcon());
                }
                goodsViewHolder.sample1Slogon.setText(getGoods(position).getActivitySampleList().get(0).getActTopic());
                if (StringUtils.isNullOrBlank(getGoods(position).getActivitySampleList().get(1).getActIcon())) {
                    goodsViewHolder.sample2Icon.setText("活动");
                } else {
                    goodsViewHolder.sample2Icon.setText(getGoods(position).getActivitySampleList().get(1).getActIcon());
                }
                goodsViewHolder.sample2Slogon.setText(getGoods(position).getActivitySampleList().get(1).getActTopic());
            } else if (sampleCount == 3) {
                goodsViewHolder.activityText.setVisibility(View.VISIBLE);
                goodsViewHolder.sample1Layout.setVisibility(View.VISIBLE);
                goodsViewHolder.sample2Layout.setVisibility(View.VISIBLE);
                goodsViewHolder.sample3Layout.setVisibility(View.VISIBLE);
                if (StringUtils.isNullOrBlank(getGoods(position).getActivitySampleList().get(0).getActIcon())) {
                    goodsViewHolder.sample1Icon.setText("活动");
                } else {
                    goodsViewHolder.sample1Icon.setText(getGoods(position).getActivitySampleList().get(0).getActIcon());
                }
                goodsViewHolder.sample1Slogon.setText(getGoods(position).getActivitySampleList().get(0).getActTopic());
                if (StringUtils.isNullOrBlank(getGoods(position).getActivitySampleList().get(1).getActIcon())) {
                    goodsViewHolder.sample2Icon.setText("活动");
                } else {
                    goodsViewHolder.sample2Icon.setText(getGoods(position).getActivitySampleList().get(1).getActIcon());
                }
                goodsViewHolder.sample2Slogon.setText(getGoods(position).getActivitySampleList().get(1).getActTopic());
                if (StringUtils.isNullOrBlank(getGoods(position).getActivitySampleList().get(2).getActIcon())) {
                    goodsViewHolder.sample3Icon.setText("活动");
                } else {
                    goodsViewHolder.sample3Icon.setText(getGoods(position).getActivitySampleList().get(2).getActIcon());
                }
                goodsViewHolder.sample3Slogon.setText(getGoods(position).getActivitySampleList().get(2).getActTopic());
            } else {
                goodsViewHolder.activityText.setVisibility(View.GONE);
            }

            //add drawerItem
            DrawerMenuItem drawerMenuItem = new DefaultDrawerMenuItem();
            drawerMenuItem.setItemId(position);
            drawerMenuItem.setDrawerLayout(goodsViewHolder.drawerLayout);
            drawerMenuItem.setHintView(goodsViewHolder.activityText);
            selector.addItem(drawerMenuItem);

            // The listeners receive this adapter plus the position or the holder, so they act on
            // the item bound now rather than on values captured when the holder was created.
            goodsViewHolder.activityText.setOnClickListener(new GoodsItemClickListener(this, drawerMenuItem, position));
            goodsViewHolder.rightView.setOnClickListener(new DrawerToggleListener(this, goodsViewHolder));
            goodsViewHolder.sample1Layout.setOnClickListener(new SaleActionZeroListener(this, position));
            goodsViewHolder.sample2Layout.setOnClickListener(new SaleActionOneListener(this, position));
            goodsViewHolder.sample3Layout.setOnClickListener(new SaleActionTwoListener(this, position));
        } else {
            // With one sample or none, the sample hint is hidden and the goods label shows the
            // item's activity icon text, or is hidden and cleared when that text is blank.
            goodsViewHolder.activityText.setVisibility(View.GONE);
            if (!StringUtils.isNullOrBlank(getGoods(position).getActivityIcon())) {
                goodsViewHolder.goodsLabel.setVisibility(View.VISIBLE);
                goodsViewHolder.goodsLabel.setText(getGoods(position).getActivityIcon());
            } else {
                goodsViewHolder.goodsLabel.setVisibility(View.GONE);
                goodsViewHolder.goodsLabel.setText("");
            }
        }
        // Set on every bind and replacing any earlier listener, so the name area always refers to
        // the position bound last.
        goodsViewHolder.nameLayout.setOnClickListener(new SaleItemClickListener(this, position, goodsViewHolder));
    }

    /**
     * Opens the activity goods screen for one sample of the item at position, passing its id, its
     * topic as both title and topic, its icon and its slogan through the generated intent builder.
     * sampleIndex must be a valid index into that item's sample list.
     */
    void openActivitySample(int position, int sampleIndex) {
        // only activity types below 100 open the activity goods page
        if (getGoods(position).getActivitySampleList().get(sampleIndex).getActType() < 100) {
            ActGoodsActivity_.intent(activity).actID(getGoods(position).getActivitySampleList().get(sampleIndex).getId())
                    .title(getGoods(position).getActivitySampleList().get(sampleIndex).getActTopic())
                    .actTopic(getGoods(position).getActivitySampleList().get(sampleIndex).getActTopic())
                    .actIcon(getGoods(position).getActivitySampleList().get(sampleIndex).getActIcon())
                    .actSlogon(getGoods(position).getActivitySampleList().get(sampleIndex).getActSlogon()).start();
        }
    }

    @Override
    public int getBasicItemCount() {
        // Returns the list size, which is 0 when the list is empty.
        return pager.getList().size() > 0 ? pager.getList().size() : 0;
    }

    /**
     * Indexes the pager list with no bounds handling, so callers must pass an index below
     * getBasicItemCount().
     */
    BoutiqueSaleGoodsBean getGoods(int position) {
        return pager.getList().get(position);
    }

    @Override
    public int getBasicItemType(int position) {
        // Every goods cell uses the same layout, so the type is always 0.
        return 0;
    }

    @Override
    public boolean hasHeader() {
        return true;
    }

    @Override
    public boolean hasFooter() {
        // Footer presence follows the base class's visibility flag, so toggling it there shows or
        // hides the footer.
        return isFooterVisible();
    }

    /**
     * Styles the banner from the first goods item: its activity icon's home image, theme colours,
     * then either a running countdown or the start time, and finally the slogan.
     */
    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        if (3 != AppPrefs.getInstance().getImgQuality()) {
            // An item without an activity icon leaves the banner image unset.
            if (getGoods(0).getActIcon() != null) {
                headerViewHolder.banner.setImageURI(ImageUtil.getOriginalImageUri(getGoods(0).getActIcon()
                        .getHomeImg()));
            }
        }
        if (AppPrefs.getInstance().isThemeSupported()) {
            headerViewHolder.banner.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            headerViewHolder.timeLayout.setBackgroundResource(R.drawable.bg_boutique_gray_night);
            headerViewHolder.slogan.setBackgroundResource(R.drawable.bg_boutique_red_night);
        } else {
            headerViewHolder.banner.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            headerViewHolder.timeLayout.setBackgroundResource(R.drawable.bg_boutique_gray);
            headerViewHolder.slogan.setBackgroundResource(R.drawable.bg_boutique_red);
        }

        // A start time earlier than System.currentTimeMillis() means the sale has begun and the
        // countdown is shown; otherwise the start time text is shown and any running countdown is
        // stopped.
        long timeDifference = Long.valueOf(getGoods(0).getStartTime()) - System.currentTimeMillis();
        if (timeDifference < 0) {
            headerViewHolder.countdown.setVisibility(View.VISIBLE);
            headerViewHolder.startTime.setVisibility(View.GONE);
            // The end time is multiplied by 1000 before DateUtils.now() is subtracted; an end time
            // one hour ahead in seconds gives the countdown 3,600,000 ms.
            long countDown = Long.valueOf(getGoods(0).getEndTime()) * 1000 - DateUtils.now();
            headerViewHolder.countdown.start(countDown);
            // The end listener receives this adapter and the header holder.
            headerViewHolder.countdown.setOnCountdownEndListener(new GoodsCountdownEndListener(this, headerViewHolder));
        } else {
            String time;
            headerViewHolder.countdown.setVisibility(View.GONE);
            headerViewHolder.countdown.stop();
            // Day status 0 shows only the hour and minute, 1 prefixes the word for tomorrow, and 2
            // adds month and day; any other value leaves the previous text in place.
            switch (DateUtils.getDayStatus(Long.valueOf(getGoods(0).getStartTime()))) {
                case 0:
                    time = DateUtils.formatTime(Long.valueOf(getGoods(0).getStartTime()), new SimpleDateFormat("HH:mm"));
                    headerViewHolder.startTime.setText(time);
                    break;
                case 1:
                    time = DateUtils.formatTime(Long.valueOf(getGoods(0).getStartTime()), new SimpleDateFormat("HH:mm"));
                    headerViewHolder.startTime.setText("明天 " + time);
                    break;
                case 2:
                    time = DateUtils.formatTime(Long.valueOf(getGoods(0).getStartTime()), new SimpleDateFormat("MM月dd日 HH:mm"));
                    headerViewHolder.startTime.setText(time);
                    break;
            }
        }
        headerViewHolder.slogan.setText(getGoods(0).getSlogan());
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int headerViewType) {
        // Inflating with a null parent drops the layout root's own layout_ attributes; the banner
        // size is set afterwards in the holder constructor.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_boutique_header, null);
        return new HeaderViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int itemViewType) {
        // The same null-parent inflation applies, so the child sizes below are set in code.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_boutiquesale_goods, null);
        GoodsViewHolder goodsViewHolder = new GoodsViewHolder(view);
        ViewGroup.LayoutParams manLayoutParams = goodsViewHolder.image.getLayoutParams();
        ViewGroup.LayoutParams drawerlayoutParams = goodsViewHolder.drawerLayout.getLayoutParams();
        ViewGroup.LayoutParams rightLayoutParams = goodsViewHolder.rightView.getLayoutParams();
        ViewGroup.LayoutParams labelLayoutParams = goodsViewHolder.label.getLayoutParams();
        // Sizes come from the screen width once per holder. On a 1080 px screen where dpToPx(8) is
        // 24 and dpToPx(76) is 228, the image height is (1080 - 24) / 2 = 528, the drawer and
        // right panel are 540 wide, and the square sold-out label is (1080 - 228) / 2 = 426 on
        // each side.
        manLayoutParams.height = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(8)) / 2;
        rightLayoutParams.width = ScreenUtils.getScreenWidth(activity) / 2;
        drawerlayoutParams.width = ScreenUtils.getScreenWidth(activity) / 2;
        labelLayoutParams.width = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(76)) / 2;
        labelLayoutParams.height = labelLayoutParams.width;
        goodsViewHolder.image.setLayoutParams(manLayoutParams);
        goodsViewHolder.drawerLayout.setLayoutParams(drawerlayoutParams);
        goodsViewHolder.label.setLayoutParams(labelLayoutParams);
        goodsViewHolder.rightView.setLayoutParams(rightLayoutParams);
        // The touch listener receives this adapter and the holder.
        goodsViewHolder.image.setOnTouchListener(new TouchDispatchListener(this, goodsViewHolder));
        // Locked closed, the drawer cannot be opened by a swipe; DrawerLayout still lets
        // programmatic calls open it.
        goodsViewHolder.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        return goodsViewHolder;
    }

    /**
     * Caches the header's views and sizes the banner to the full screen width at a 5:2 ratio, so a
     * 1080 px screen gives 1080 x 432; it reads the outer activity, so it is created only through
     * this adapter.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView banner;
        public TextView slogan;
        public CountdownView countdown;
        public TextView startTime;
        public LinearLayout timeLayout;

        public HeaderViewHolder(View view) {
            super(view);
            banner = (SimpleDraweeView) view.findViewById(R.id.item_banner_img);
            slogan = (TextView) view.findViewById(R.id.item_banner_words);
            countdown = (CountdownView) view.findViewById(R.id.item_time);
            startTime = (TextView) view.findViewById(R.id.tv_start_time);
            timeLayout = (LinearLayout) view.findViewById(R.id.ll_time);
            ViewGroup.LayoutParams params = banner.getLayoutParams();
            params.width = ScreenUtils.getScreenWidth(activity);
            params.height = params.width * 2 / 5;
            banner.setLayoutParams(params);
        }
    }

    /**
     * Builds a prefix such as "8.0折/" when the item's category is in the comma-separated discount
     * category preference and its market price is above zero. Matching is exact, so spaces around commas stop a match. Any exception,
     * for example a null category id or an unparsable promotion price, is swallowed and yields "".
     */
    private String getDiscountText(int position) {
        String discount = "";
        try {
            String categoryId = getGoods(position).getCategoryId();
            if (StringUtils.isNullOrBlank(AppPrefs.getInstance().getDiscountCategory())) {
                discount = "";
            } else {
                String[] categories = AppPrefs.getInstance().getDiscountCategory().split(",");
                boolean isMatch = false;
                for (String category : categories) {
                    if (categoryId.equals(category)) {
                        isMatch = true;
                    }
                }
                if (isMatch && MoneyFormat.parseDoubleSafe(getGoods(position).getMarketPrice()) > 0) {
                    // Promotion price times 10 over market price gives the price in tenths, so a
                    // promotion price of 59 against a market price of 118 gives 5.0.
                    discount = MoneyFormat.formatOneDecimal(Double.parseDouble(getGoods(position).getPromotionPrice()) * 10
                            / MoneyFormat.parseDoubleSafe(getGoods(position).getMarketPrice()))
                            + "折/";
                } else {
                    discount = "";
                }
            }
        } catch (Exception e) {
        }
        return discount;
    }

    /**
     * Looks up every cell view once, so binds only touch fields; each id must exist in the goods
     * item layout.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {
        public TextView activityText;
        public TextView bondedLabel;
        public SimpleDraweeView image;
        public TextView label;
        public ImageView mobilePrices;
        public TextView marketPrice;
        public TextView shopPrice;
        public TextView title;
        public TextView goodsLabel;
        public DrawerLayout drawerLayout;
        public LinearLayout rightView;
        public RelativeLayout mainView;
        public RelativeLayout rlMainView;
        public TextView groupLabel;
        public LinearLayout nameLayout;
        public LinearLayout sample1Layout;
        public TextView sample1Icon;
        public TextView sample1Slogon;
        public LinearLayout sample2Layout;
        public TextView sample2Icon;
        public TextView sample2Slogon;
        public LinearLayout sample3Layout;
        public TextView sample3Icon;
        public TextView sample3Slogon;
        public TextView unitPriceLabel;

        public GoodsViewHolder(View view) {
            super(view);
            image = (SimpleDraweeView) view.findViewById(R.id.item_goods_img);
            label = (TextView) view.findViewById(R.id.item_label);
            title = (TextView) view.findViewById(R.id.item_goods_title);
            marketPrice = (TextView) view.findViewById(R.id.item_goods_price_market);
            shopPrice = (TextView) view.findViewById(R.id.item_goods_price_shop);
            bondedLabel = (TextView) view.findViewById(R.id.item_label_bonded);
            activityText = (TextView) view.findViewById(R.id.item_goods_activity);
            goodsLabel = (TextView) view.findViewById(R.id.item_goods_label);
            groupLabel = (TextView) view.findViewById(R.id.item_label_group);
            drawerLayout = (DrawerLayout) view.findViewById(R.id.item_drawer_layout);
            mobilePrices = (ImageView) view.findViewById(R.id.item_mobile_prices);
            rightView = (LinearLayout) view.findViewById(R.id.item_view_right);
            nameLayout = (LinearLayout) view.findViewById(R.id.ll_goods_name);
            sample1Layout = (LinearLayout) view.findViewById(R.id.item_act_sample1);
            sample1Icon = (TextView) view.findViewById(R.id.item_act_icon1);
            sample1Slogon = (TextView) view.findViewById(R.id.item_act_slogon1);
            sample2Layout = (LinearLayout) view.findViewById(R.id.item_act_sample2);
            sample2Icon = (TextView) view.findViewById(R.id.item_act_icon2);
            sample2Slogon = (TextView) view.findViewById(R.id.item_act_slogon2);
            sample3Layout = (LinearLayout) view.findViewById(R.id.item_act_sample3);
            sample3Icon = (TextView) view.findViewById(R.id.item_act_icon3);
            sample3Slogon = (TextView) view.findViewById(R.id.item_act_slogon3);
            mainView = (RelativeLayout) view.findViewById(R.id.item_main_view);
            rlMainView = (RelativeLayout) view.findViewById(R.id.rl_main_view);
            unitPriceLabel = (TextView) view.findViewById(R.id.item_unit_price_label);
        }
    }
}

/*
 * Fills the cells of a two-column search-results grid with goods read from searchResult's page
 * list, on top of HeaderFooterAdapter's header and footer handling. Each bind sizes the image,
 * drawer panel and sold-out label from the screen width. It then builds a title with a coloured
 * prefix: the first promotion's slogan, a computed discount, or the goods slogan. After that it
 * fills the prices and labels. When a goods item has more than one promotion, the cell's
 * DrawerLayout lists up to three of them and is registered in sampleManager. Clicks and touches go
 * to separate listener classes that receive this adapter plus the holder or the position.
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
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.activity.ActGoodsActivity_;
import cc.android.supu.bean.GoodsListBean;
import cc.android.supu.bean.SearchGoodsListBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.view.AbstractTabSelector;
import cc.android.supu.view.DefaultDrawerMenuItem;
import cc.android.supu.view.DrawerMenuItem;
import cc.android.supu.view.OnItemClickListener;
import cc.android.supu.view.SingleSelectionGroup;

import java.math.BigDecimal;

public class SearchGoodsGirdAdapter extends HeaderFooterAdapter {
    //定义一个外部接口监听对象
    OnItemClickListener listener5;

    private Activity activity;

    /**
     * Source of every item; getBasicItemCount tolerates a null result or page info, but getItem
     * assumes both are present.
     */
    private SearchGoodsListBean searchResult;

    /**
     * SingleSelectionGroup that receives a new DefaultDrawerMenuItem on each bind of a cell with
     * more than one promotion; it is public so the listener classes can reach it through the
     * adapter.
     */
    public AbstractTabSelector sampleManager;

    /**
     * The grid layout manager goes to HeaderFooterAdapter; the selection group starts empty.
     */
    public SearchGoodsGirdAdapter(SearchGoodsListBean searchResult, GridLayoutManager manager, Activity activity) {
        super(manager);
        this.activity = activity;
        this.searchResult = searchResult;
        sampleManager = new SingleSelectionGroup();
    }

    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself; passing parent
        // still lets the layout's root params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_goods_grid, parent, false);
        return new SearchGoodsGridViewHolder(view);
    }

    @Override
    public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SearchGoodsGridViewHolder viewHolder = (SearchGoodsGridViewHolder) holder;
        ViewGroup.LayoutParams lp = viewHolder.goodsImage.getLayoutParams();
        // Image height is half of the screen width less 16dp; e.g. a 1080 px screen where
        // dip2px(16) gives 48 yields (1080 - 48) / 2 = 516 px.
        lp.height = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dip2px(16)) / 2;
        viewHolder.goodsImage.setLayoutParams(lp);
        ViewGroup.LayoutParams lp2 = viewHolder.rightView.getLayoutParams();
        // The right drawer panel holding the promotion rows is half a screen wide, matching one
        // column.
        lp2.width = (ScreenUtils.getScreenWidth(activity)) / 2;
        viewHolder.rightView.setLayoutParams(lp2);
        ViewGroup.LayoutParams lp3 = viewHolder.soldOutLabel.getLayoutParams();
        // The sold-out label is square, with side (screen width - 46dp) / 2, which is slightly
        // smaller than the image.
        lp3.width = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dip2px(46)) / 2;
        lp3.height = lp3.width;
        viewHolder.soldOutLabel.setLayoutParams(lp3);
        // lp4 is the drawer's own params object, so the width written after setLayoutParams still
        // changes it and takes effect on the next layout pass.
        ViewGroup.LayoutParams lp4 = viewHolder.drawerLayout.getLayoutParams();
        viewHolder.drawerLayout.setLayoutParams(lp4);
        lp4.width = (ScreenUtils.getScreenWidth(activity)) / 2;
        viewHolder.goodsImage.setOnTouchListener(new SearchGoodsGridTouchListener(SearchGoodsGirdAdapter.this, viewHolder));
        // Locked closed so swiping cannot open the drawer; it opens only through the drawer menu
        // item's hint view and click listener below.
        viewHolder.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Promotion count; it selects the title prefix and decides whether the promotion drawer is
        // wired.
        int size = getItem(position).getActivitySampleList().size();
        // Even positions are treated as the left column and get right padding, odd ones the
        // opposite, splitting the gutter between the two columns.
        if (position % 2 == 0) {
            viewHolder.linearView.setPadding(0, 0, 5, 10);
        } else {
            viewHolder.linearView.setPadding(5, 0, 0, 10);
        }


        // With image quality 3 no image or colour filter is set at all; 2 loads the medium image
        // and any other value the large one.
        if (3 != AppPrefs.getInstance().getImgQuality()) {
            if (AppPrefs.getInstance().isThemeSupported()) {
                // MULTIPLY with gray darkens the picture in the themed mode, while MULTIPLY with
                // white leaves the colours unchanged.
                viewHolder.goodsImage.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            } else {
                viewHolder.goodsImage.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            }

            if (2 == AppPrefs.getInstance().getImgQuality()) {
                viewHolder.goodsImage.setImageURI(ImageUtil.getMediumImageUri(getItem(position).getGoodsMedia().getImageName()));
            } else {
                viewHolder.goodsImage.setImageURI(ImageUtil.getLargeImageUri(getItem(position).getGoodsMedia().getImageName()));
            }
        }
        // The title prefix comes from three sources in order: first promotion slogan + "/", else a
        // discount text when the goods slogan is blank, else the goods slogan + "/ ". Only the
        // prefix is coloured, except where noted.
        if (size > 0) {
            String text = (getItem(position).getActivitySampleList().get(0)).getActSlogon() + "/";
            viewHolder.goodsTitle.setText(text + getItem(position).getGoodsName());
            // The span is built over the plain string just set.
            SpannableStringBuilder styledText = new SpannableStringBuilder(viewHolder.goodsTitle.getText().toString());
            // isStock() true gets the sold-out styling throughout this method (gray text and a
            // visible sold-out label below), so the prefix is gray here and red-toned otherwise.
            if (getItem(position).isStock()) {
                styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")),
                        0,
                        text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.goodsTitle.setText(styledText);

            } else {
                if (AppPrefs.getInstance().isThemeSupported()) {
                    styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#CC950031")),
                            0,
                            text.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else {
                    styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#E5004b")),
                            0,
                            text.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
                viewHolder.goodsTitle.setText(styledText);
            }
        } else if (StringUtils.isNullOrBlank(getItem(position).getSlogan())) {
            viewHolder.goodsTitle.setText(getDiscountText(position) + getItem(position).getGoodsName());
            if (!StringUtils.isNullOrBlank(getDiscountText(position))) {
                SpannableStringBuilder styledText = new SpannableStringBuilder(viewHolder.goodsTitle.getText().toString());
                if (getItem(position).isStock()) {
                    // In this sold-out case the gray span covers the whole title, not just the
                    // discount prefix.
                    styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")),
                            0,
                            viewHolder.goodsTitle.getText().toString().length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        // The span ends at the discount length; e.g. for "8.5折/" it colours the
                        // first 5 characters.
                        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#CC950031")),
                                0,
                                getDiscountText(position).length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    } else {
                        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#E5004b")),
                                0,
                                getDiscountText(position).length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }
                }
                viewHolder.goodsTitle.setText(styledText);
            }
        } else {
            // This prefix ends in "/ " with a space, so the span length is one more than the
            // promotion branch's "/" form.
            String text = getItem(position).getSlogan() + "/ ";
            viewHolder.goodsTitle.setText(text + getItem(position).getGoodsName());
            SpannableStringBuilder styledText = new SpannableStringBuilder(viewHolder.goodsTitle.getText().toString());
            if (getItem(position).isStock()) {
                styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")),
                        0,
                        viewHolder.goodsTitle.getText().toString().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                if (AppPrefs.getInstance().isThemeSupported()) {
                    styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#CC950031")),
                            0,
                            text.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else {
                    styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#E5004b")),
                            0,
                            text.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            viewHolder.goodsTitle.setText(styledText);
        }
        // The mobile-price icon is hidden again further down when isStock() is true.
        if (getItem(position).isMobile()) {
            viewHolder.mobilePriceIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mobilePriceIcon.setVisibility(View.GONE);
        }
        // When the goods price parses to zero or less, the supu price is shown instead.
        if (MoneyFormat.parseDoubleSafe(getItem(position).getGoodsPrice()) <= 0) {
            viewHolder.shopPrice.setText(MoneyFormat.formatYuan(getItem(position).getSupuPrice()));
        } else {
            viewHolder.shopPrice.setText(MoneyFormat.formatYuan(getItem(position).getGoodsPrice()));
        }
        // A bundle offer overrides the shop price with the first bundle's count price and switches
        // the market price to the bundle total.
        if (getItem(position).getGoodsPackageMandatedList().size() > 0) {
            String mPrice = getItem(position).getGoodsPackageMandatedList().get(0).getCountPrice();
            // Drops a trailing ".0": for "99.0", nPos = 2 and length = 4, so pos = 1 and the
            // result is "99". "99.5" also gives pos = 1, but replace finds no ".0" and leaves it
            // as it is.
            int nPos = mPrice.indexOf(".");
            int length = mPrice.length();
            int pos = length - (nPos + 1);
            if (pos == 1) {
                mPrice = mPrice.replace(".0", "");
            }
            viewHolder.shopPrice.setText(MoneyFormat.formatYuan(mPrice));
            // Label reads "<min count>件" over "组合装" on two lines.
            viewHolder.groupLabel.setText(getItem(position).getGoodsPackageMandatedList().get(0).getMinBuyCount() + "件\n组合装");
            // new BigDecimal throws NumberFormatException on a non-numeric original price, which
            // leaves the struck-through price empty.
            try {
                // Struck-through market price is original price times minimum buy count; e.g.
                // 12.50 × 3 = 37.50.
                BigDecimal price1 = new BigDecimal(getItem(position).getOriginalPrice());
                BigDecimal price2 = new BigDecimal(getItem(position).getGoodsPackageMandatedList().get(0).getMinBuyCount());
                String mMarketPricePlliced = String.valueOf(price1.multiply(price2));
                viewHolder.marketPrice.setText(MoneyFormat.formatYuan(mMarketPricePlliced));
            } catch (NumberFormatException e) {
                viewHolder.marketPrice.setText("");
            }
            // setFlags replaces the paint's flags with exactly strike-through plus anti-alias.
            viewHolder.marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            viewHolder.groupLabel.setVisibility(View.VISIBLE);
            viewHolder.unitPriceLabel.setVisibility(View.VISIBLE);

            viewHolder.unitPriceLabel.setText("单件" + (MoneyFormat.formatYuan(getItem(position).getGoodsPackageMandatedList().get(0).getPrice())));
        } else {
            // Without a bundle, the unit price and group labels are cleared and hidden. The market
            // price appears only when the original price parses above zero.
            viewHolder.unitPriceLabel.setVisibility(View.GONE);
            viewHolder.unitPriceLabel.setText("");
            viewHolder.groupLabel.setVisibility(View.GONE);
            if (MoneyFormat.parseDoubleSafe(getItem(position).getOriginalPrice()) > 0) {
                viewHolder.marketPrice.setText(MoneyFormat.formatYuan(getItem(position).getOriginalPrice()));
                viewHolder.marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                viewHolder.marketPrice.setText("");
            }
        }
        // Sold-out styling: light and gray text colours, a gray unit-price background and the
        // sold-out label shown. The else branch restores the red, default and orange colours,
        // which a recycled holder needs.
        if (getItem(position).isStock()) {
            viewHolder.mobilePriceIcon.setVisibility(View.GONE);
            viewHolder.soldOutLabel.setBackgroundResource(R.mipmap.icon_label_sell_out);
            viewHolder.shopPrice.setTextColor(activity.getResources().getColor(R.color.textColor_light));
            viewHolder.goodsLabel.setTextColor(activity.getResources().getColor(R.color.textColor_light));
            viewHolder.activityLabel.setTextColor(activity.getResources().getColor(R.color.textColor_gray));
            viewHolder.goodsTitle.setTextColor(activity.getResources().getColor(R.color.textColor_light));
            viewHolder.unitPriceLabel.setBackgroundResource(R.drawable.bg_unit_price_label_gray);
            viewHolder.unitPriceLabel.setTextColor(activity.getResources().getColor(R.color.textColor_gray));
            viewHolder.soldOutLabel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.shopPrice.setTextColor(activity.getResources().getColor(R.color.textColor_red));
            viewHolder.goodsLabel.setTextColor(activity.getResources().getColor(R.color.textColor_red));
            viewHolder.activityLabel.setTextColor(activity.getResources().getColor(R.color.textColor_red));
            viewHolder.goodsTitle.setTextColor(activity.getResources().getColor(R.color.textColor_default));

            viewHolder.unitPriceLabel.setBackgroundResource(R.drawable.bg_unit_price_label);
            viewHolder.unitPriceLabel.setTextColor(activity.getResources().getColor(R.color.textColor_orange));
            viewHolder.soldOutLabel.setVisibility(View.GONE);
        }
        // Source type "1" and "2" each show a label icon with a night variant under the theme; any
        // other value hides the label.
        if (getItem(position).getSourceType().equals("1")) {
            viewHolder.bondedLabel.setVisibility(View.VISIBLE);
            if (AppPrefs.getInstance().isThemeSupported()) {
                viewHolder.bondedLabel.setBackgroundResource(R.mipmap.icon_bonded_label_group_night);
            } else {
                viewHolder.bondedLabel.setBackgroundResource(R.mipmap.icon_bonded_label_group);
            }
        } else if (getItem(position).getSourceType().equals("2")) {
            viewHolder.bondedLabel.setVisibility(View.VISIBLE);
            if (AppPrefs.getInstance().isThemeSupported()) {
                viewHolder.bondedLabel.setBackgroundResource(R.mipmap.icon_overseas_group_night);
            } else {
                viewHolder.bondedLabel.setBackgroundResource(R.mipmap.icon_overseas_group);
            }
        } else {
            viewHolder.bondedLabel.setVisibility(View.GONE);
        }


        // With two or more promotions, size2 caps the rows at three. The drawer shows rows for the
        // first two or three entries, and goodsLabel gives way to the "更多促销>" hint.
        if (size > 1) {
            int size2;
            if (size > 3) {
                size2 = 3;
            } else {
                size2 = getItem(position).getActivitySampleList().size();
            }
            viewHolder.goodsLabel.setVisibility(View.GONE);
            viewHolder.activityLabel.setVisibility(View.VISIBLE);
            viewHolder.activityLabel.setText("更多促销>");
            if (size2 == 2) {
                viewHolder.activityLabel.setVisibility(View.VISIBLE);
                viewHolder.actSample1Layout.setVisibility(View.VISIBLE);
                viewHolder.actSample2Layout.setVisibility(View.VISIBLE);
                viewHolder.actSample3Layout.setVisibility(View.GONE);
                // A blank promotion icon falls back to the text "活动"; the same rule is applied to
                // every row.
                if (StringUtils.isNullOrBlank(getItem(position).getActivitySampleList().get(0).getActIcon())) {
                    viewHolder.actIcon1.setText("活动");
                } else {
                    viewHolder.actIcon1.setText(getItem(position).getActivitySampleList().get(0).getActIcon());
                }
                viewHolder.actSlogon1.setText(getItem(position).getActivitySampleList().get(0).getActTopic());
                if (StringUtils.isNullOrBlank(getItem(position).getActivitySampleList().get(1).getActIcon())) {
                    viewHolder.actIcon2.setText("活动");
                } else {
                    viewHolder.actIcon2.setText(getItem(position).getActivitySampleList().get(1).getActIcon());
                }
                viewHolder.actSlogon2.setText(getItem(position).getActivitySampleList().get(1).getActTopic());
            } else if (size2 == 3) {
                viewHolder.activityLabel.setVisibility(View.VISIBLE);
                viewHolder.actSample1Layout.setVisibility(View.VISIBLE);
                viewHolder.actSample2Layout.setVisibility(View.VISIBLE);
                viewHolder.actSample3Layout.setVisibility(View.VISIBLE);
                if (StringUtils.isNullOrBlank(getItem(position).getActivitySampleList().get(0).getActIcon())) {
                    viewHolder.actIcon1.setText("活动");
                } else {
                    viewHolder.actIcon1.setText(getItem(position).getActivitySampleList().get(0).getActIcon());
                }
                viewHolder.actSlogon1.setText(getItem(position).getActivitySampleList().get(0).getActTopic());
                if (StringUtils.isNullOrBlank(getItem(position).getActivitySampleList().get(1).getActIcon())) {
                    viewHolder.actIcon2.setText("活动");
                } else {
                    viewHolder.actIcon2.setText(getItem(position).getActivitySampleList().get(1).getActIcon());
                }
                viewHolder.actSlogon2.setText(getItem(position).getActivitySampleList().get(1).getActTopic());
                if (StringUtils.isNullOrBlank(getItem(position).getActivitySampleList().get(2).getActIcon())) {
                    viewHolder.actIcon3.setText("活动");
                } else {
                    viewHolder.actIcon3.setText(getItem(position).getActivitySampleList().get(2).getActIcon());
                }
                viewHolder.actSlogon3.setText(getItem(position).getActivitySampleList().get(2).getActTopic());
            } else {
                viewHolder.activityLabel.setVisibility(View.GONE);
            }
            // A fresh menu item is built on every bind, with its id set to the adapter position.
            // It is tied to this holder's drawer and uses activityLabel as the view that opens it.
            DrawerMenuItem drawerMenuItem = new DefaultDrawerMenuItem();
            // <1>一定要先关联对应的DrawerLayout对象
            drawerMenuItem.setItemId(position);
            drawerMenuItem.setDrawerLayout(viewHolder.drawerLayout);
            // set the view responsible to open the drawer menu item
            drawerMenuItem.setHintView(viewHolder.activityLabel);

            // <2>加入sampleManager控制
            sampleManager.addItem(drawerMenuItem);
            // <3>设置打开侧滑菜单的事件处理
            viewHolder.activityLabel.setOnClickListener(new SearchGoodsGridClickListener(SearchGoodsGirdAdapter.this, drawerMenuItem));
            // A recycled holder may still have its right drawer open, and
            // the more-promotions hint stays hidden while it is.
            if (viewHolder.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                viewHolder.activityLabel.setVisibility(View.GONE);
            } else {
                viewHolder.activityLabel.setVisibility(View.VISIBLE);
            }
            // Tapping the drawer panel goes to a listener holding the holder. Each sample row gets
            // its own listener class bound to this position, and startSampleActivity takes the row
            // index.
            viewHolder.rightView.setOnClickListener(new SearchGoodsGridDrawerClickListener(SearchGoodsGirdAdapter.this, viewHolder));
            viewHolder.actSample1Layout.setOnClickListener(new SearchGoodsGridSampleFirstClickListener(SearchGoodsGirdAdapter.this, position));
            viewHolder.actSample2Layout.setOnClickListener(new SearchGoodsGridSampleSecondClickListener(SearchGoodsGirdAdapter.this, position));
            viewHolder.actSample3Layout.setOnClickListener(new SearchGoodsGridSampleThirdClickListener(SearchGoodsGirdAdapter.this, position));
        } else {
            // With at most one promotion there is no drawer hint; the goods' activity icon text,
            // if any, goes in goodsLabel.
            viewHolder.activityLabel.setVisibility(View.GONE);
            if (!StringUtils.isNullOrBlank(getItem(position).getActivityIcon())) {
                viewHolder.goodsLabel.setVisibility(View.VISIBLE);
                viewHolder.goodsLabel.setText(getItem(position).getActivityIcon());
            } else {
                viewHolder.goodsLabel.setVisibility(View.GONE);
                viewHolder.goodsLabel.setText("");
            }
        }

        // Tapping the name area goes to the item click listener, which gets the position and the
        // holder.
        viewHolder.goodsNameLayout.setOnClickListener(new SearchGoodsGridItemClickListener(SearchGoodsGirdAdapter.this, position, viewHolder));
    }

    /**
     * Opens the promotion page for entry index of the item's promotion list, only when its act
     * type is below 100. The topic serves as both title and actTopic. Other types do nothing, and
     * index must be inside the list.
     */
    void startSampleActivity(int position, int index) {
        if (getItem(position).getActivitySampleList().get(index).getActType() < 100) {
            ActGoodsActivity_.intent(activity).actId(getItem(position).getActivitySampleList().get(index).getId())
                    .title(getItem(position).getActivitySampleList().get(index).getActTopic())
                    .actTopic(getItem(position).getActivitySampleList().get(index).getActTopic())
                    .actIcon(getItem(position).getActivitySampleList().get(index).getActIcon())
                    .actSlogon(getItem(position).getActivitySampleList().get(index).getActSlogon()).start();
        }
    }

    @Override
    public int getBasicItemCount() {
        // Zero when there is no result or page info; the list itself is assumed non-null.
        return searchResult != null && searchResult.getPageInfo() != null ? searchResult.getPageInfo().getList().size() : 0;
    }

    public GoodsListBean getItem(int position) {
        return searchResult.getPageInfo().getList().get(position);
    }

    @Override
    public int getBasicItemType(int position) {
        // Every basic item uses view type 0, so one holder class serves all cells.
        return 0;
    }

    @Override
    public boolean hasFooter() {
        // The footer follows HeaderFooterAdapter's visibility flag.
        return isFooterVisible();
    }

    @Override
    public void setListener(OnItemClickListener listener) {
        this.listener5 = listener;
    }

    /**
     * Returns "<one decimal>折/" only when the item's category appears in the comma-separated
     * discount categories in AppPrefs, otherwise "". Any exception, such as a null category id or
     * an unparsable price, is swallowed and yields "". discountText is assigned only at the end of
     * a branch, so no partial value escapes.
     */
    private String getDiscountText(int position) {
        String discountText = "";
        try {
            String categoryId = getItem(position).getCategoryId();
            if (StringUtils.isNullOrBlank(AppPrefs.getInstance().getDiscountCategory())) {
                discountText = "";
            } else {
                String[] arrDiscountCategory = AppPrefs.getInstance().getDiscountCategory().split(",");
                boolean startDiscount = false;
                // The loop does not stop at the first match, so duplicate category entries are
                // harmless.
                for (String d : arrDiscountCategory) {
                    if (categoryId.equals(d)) {
                        startDiscount = true;
                    }
                }
                if (startDiscount) {
                    if (getItem(position).getGoodsPackageMandatedList().size() > 0) {
                        // Bundle discount = count price × 10 / (original × min count); e.g.
                        // original 20, min 3 gives 60, and count price 45 gives 450 / 60 = 7.5,
                        // i.e. "7.5折/".
                        BigDecimal price1 = new BigDecimal(getItem(position).getOriginalPrice());
                        BigDecimal price2 = new BigDecimal(getItem(position).getGoodsPackageMandatedList().get(0).getMinBuyCount());
                        String allPrice = String.valueOf(price1.multiply(price2));
                        double price = Double.parseDouble(getItem(position).getGoodsPackageMandatedList().get(0).getCountPrice());
                        double priceMul = price * 10;
                        double allPriceDouble = MoneyFormat.parseDoubleSafe(allPrice);
                        double discount = priceMul / allPriceDouble;
                        // The division is done in double and cannot throw; a zero or negative
                        // total only yields Infinity or NaN, which the ternary discards in favour
                        // of "".
                        discountText = allPriceDouble > 0 ? MoneyFormat.formatOneDecimal(discount) + "折/" : "";
                    } else {
                        // Single-item discount = goods price × 10 / original price; e.g. 85
                        // against 100 gives 8.5.
                        double price = Double.parseDouble(getItem(position).getGoodsPrice());
                        double priceMul = price * 10;
                        double allPriceDouble = MoneyFormat.parseDoubleSafe(getItem(position).getOriginalPrice());
                        double discount = priceMul / allPriceDouble;
                        discountText = allPriceDouble > 0 ? MoneyFormat.formatOneDecimal(discount) + "折/" : "";
                    }
                } else {
                    discountText = "";
                }
            }
        } catch (Exception e) {
        }
        return discountText;
    }
}

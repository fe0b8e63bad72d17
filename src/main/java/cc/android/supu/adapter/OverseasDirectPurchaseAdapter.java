/*
 * Drives a RecyclerView grid of goods taken from a search result, with an optional banner header,
 * through the header and basic-item hooks of HeaderFooterAdapter. The header appears only when the
 * banner item list is non-empty, and it hosts a CycleViewPager fed by a BannerAdapter. Each goods
 * cell is sized from the screen width when it is created. On bind it sets the image by the saved
 * image quality, a coloured title prefix, plain or package pricing, stock styling and up to three
 * promotion rows inside a right-side drawer. The drawer's open state is read from each goods bean
 * rather than from the view.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cc.android.supu.R;
import cc.android.supu.activity.ActGoodsActivity_;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.GoodsListBean;
import cc.android.supu.bean.SearchGoodsListBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.view.CycleViewPager;
import cc.android.supu.view.OnItemClickListener;

import cc.android.supu.view.CycleIndicator;

import java.math.BigDecimal;
import java.util.List;

public class OverseasDirectPurchaseAdapter extends HeaderFooterAdapter {
    /**
     * Stored by setListener; nothing else in this class reads it.
     */
    OnItemClickListener callback;
    /**
     * Passed to each new BannerAdapter when the header is bound.
     */
    FragmentManager fragmentManager;
    /**
     * Banner items for the header; hasHeader is true only when this list is non-null and
     * non-empty.
     */
    List<BaseBean> items;
    /**
     * Source of the goods cells: the cells are the entries of
     * searchResult.getPageInfo().getList().
     */
    private SearchGoodsListBean searchResult;
    /**
     * Used for screen measurements, colour resources and launching ActGoodsActivity_.
     */
    private Activity activity;
    /**
     * Replaced with a new instance on every header bind.
     */
    private BannerAdapter bannerAdapter;
    /**
     * Holds the price paint of the most recently created cell; each new holder overwrites it.
     */
    private TextPaint titlePaint;

    public OverseasDirectPurchaseAdapter(SearchGoodsListBean searchResult, List<BaseBean> items, GridLayoutManager manager, FragmentManager fragmentManager, Activity activity) {
        super(manager);
        this.activity = activity;
        this.searchResult = searchResult;
        this.items = items;
        this.fragmentManager = fragmentManager;

    }

    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_goods_grid, viewGroup, false);
        SearchGoodsGridViewHolder holde = new SearchGoodsGridViewHolder(view);
        // Fake bold is applied to the price TextView's own paint, so it persists for that holder
        // across binds.
        titlePaint = holde.shopPrice.getPaint();
        titlePaint.setFakeBoldText(true);
        ViewGroup.LayoutParams linearParams = holde.goodsImage.getLayoutParams();
        ViewGroup.LayoutParams drawerParams = holde.drawerLayout.getLayoutParams();
        ViewGroup.LayoutParams rightParams = holde.rightView.getLayoutParams();
        ViewGroup.LayoutParams labelParams = holde.soldOutLabel.getLayoutParams();
        // The image height is half the screen width minus 16dp. For example, on a 1080px screen
        // where 16dp is 48px, the height is (1080 - 48) / 2 = 516px.
        linearParams.height = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(16)) / 2;
        // The drawer and its right panel are each half the screen width, 540px on a 1080px screen.
        drawerParams.width = ScreenUtils.getScreenWidth(activity) / 2;
        rightParams.width = ScreenUtils.getScreenWidth(activity) / 2;
        // The sold-out label is a square whose side is half of (screen width minus 46dp). On a
        // 1080px screen where 46dp is 138px, each side is 471px.
        labelParams.width = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(46)) / 2;
        labelParams.height = labelParams.width;

        holde.drawerLayout.setLayoutParams(drawerParams);
        holde.soldOutLabel.setLayoutParams(labelParams);
        holde.goodsImage.setLayoutParams(linearParams);

        holde.rightView.setLayoutParams(rightParams);
        holde.goodsImage.setOnTouchListener(new OverseasItemTouchListener(this, holde));
        // Locking the drawer closed stops the user from swiping it open; it opens only through
        // openDrawer calls during bind.
        holde.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        return holde;
    }


    @Override
    public void bindBasicItemViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        SearchGoodsGridViewHolder holde = (SearchGoodsGridViewHolder) viewHolder;
        // Even positions pad on the right and odd positions on the left, both by raw pixel values,
        // so adjacent cells sit 10px apart.
        if (i % 2 == 0) {
            holde.linearView.setPadding(0, 10, 5, 0);
        } else {
            holde.linearView.setPadding(5, 10, 0, 0);
        }

        // getActivitySampleList must not be null. This count selects the title branch below and
        // whether the promotion rows are filled.
        final int size = getGoods(i).getActivitySampleList().size();

        // image quality 3 means images are not loaded, 2 means medium images
        if (3 != AppPrefs.getInstance().getImgQuality()) {
            if (AppPrefs.getInstance().isThemeSupported()) {
                // The gray multiply filter is added only when the theme is supported; nothing here
                // clears it otherwise.
                holde.goodsImage.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            }
            if (AppPrefs.getInstance().getImgQuality() == 2) {
                holde.goodsImage.setImageURI(ImageUtil.getMediumImageUri(getGoods(i).getGoodsMedia().getImageName()));
            }else {
                holde.goodsImage.setImageURI(ImageUtil.getLargeImageUri(getGoods(i).getGoodsMedia().getImageName()));
            }
        } else {
            holde.goodsImage.setImageURI((android.net.Uri) null);
        }

        // The title prefix comes from the first sample's slogan when there are samples, from the
        // discount label when the goods slogan is blank, and from the goods slogan otherwise.
        if (size > 0) {
            String sloganString = getGoods(i).getActivitySampleList().get(0).getActSlogon() + "/";
            holde.goodsTitle.setText(sloganString + getGoods(i).getGoodsName());
            SpannableStringBuilder builder = new SpannableStringBuilder(holde.goodsTitle.getText().toString());
            // When isStock() is true (the case that later shows the sold-out label), this branch
            // colours only the prefix gray. Otherwise the prefix gets a theme-dependent colour.
            if (getGoods(i).isStock()) {
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, sloganString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                if (AppPrefs.getInstance().isThemeSupported()) {
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#CC950031")), 0, sloganString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#E5004b")), 0, sloganString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            holde.goodsTitle.setText(builder);
        } else if (StringUtils.isNullOrBlank(getGoods(i).getSlogan())) {
            // getDiscountLabel is recomputed on every call here, and any failure inside it yields
            // an empty prefix, leaving the plain name.
            holde.goodsTitle.setText(getDiscountLabel(i) + getGoods(i).getGoodsName());
            if (!StringUtils.isNullOrBlank(getDiscountLabel(i))) {
                SpannableStringBuilder builder = new SpannableStringBuilder(holde.goodsTitle.getText().toString());
                if (getGoods(i).isStock()) {
                    // Unlike the other two colours in this branch, the gray span covers the whole
                    // title, not just the prefix.
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, holde.goodsTitle.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    if (AppPrefs.getInstance().isThemeSupported()) {
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#CC950031")), 0, getDiscountLabel(i).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#E5004b")), 0, getDiscountLabel(i).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                holde.goodsTitle.setText(builder);
            }
        } else {
            // This slogan is followed by "/ " with a trailing space. For example, slogan "A" gives
            // the prefix "A/ ", and coloured spans run over indexes 0 to 3.
            String sloganString = getGoods(i).getSlogan() + "/ ";
            holde.goodsTitle.setText(sloganString + getGoods(i).getGoodsName());
            SpannableStringBuilder builder = new SpannableStringBuilder(holde.goodsTitle.getText().toString());
            if (getGoods(i).isStock()) {
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, holde.goodsTitle.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                if (AppPrefs.getInstance().isThemeSupported()) {
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#CC950031")), 0, sloganString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#E5004b")), 0, sloganString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            holde.goodsTitle.setText(builder);
        }

        // The mobile-price icon set here is hidden again below when isStock() is true, because the
        // stock block runs afterwards.
        if (getGoods(i).isMobile()) {
            holde.mobilePriceIcon.setVisibility(View.VISIBLE);
        } else {
            holde.mobilePriceIcon.setVisibility(View.GONE);
        }
        // A goods price that parses to zero or less falls back to the supu price.
        if (MoneyFormat.parseDoubleSafe(getGoods(i).getGoodsPrice()) <= 0) {
            holde.shopPrice.setText(MoneyFormat.formatYuan(getGoods(i).getSupuPrice()));
        } else {
            holde.shopPrice.setText(MoneyFormat.formatYuan(getGoods(i).getGoodsPrice()));
        }
        // A mandated package overrides the price just set with the first package's count price.
        if (getGoods(i).getGoodsPackageMandatedList().size() > 0) {
            String price = getGoods(i).getGoodsPackageMandatedList().get(0).getCountPrice();
            // This counts the digits after the decimal point, or the whole length when there is
            // none. For example, "12.0" gives 4 - 3 = 1, so ".0" is stripped to "12"; "12.50"
            // gives 2 and is left as is.
            int priceLength = price.length() - (price.indexOf(".") + 1);
            if (priceLength == 1) {
                price = price.replace(".0", "");
            }
            holde.shopPrice.setText(MoneyFormat.formatYuan(price));
            holde.groupLabel.setText(getGoods(i).getGoodsPackageMandatedList().get(0).getMinBuyCount() + "件\n组合装");
            try {
                // The market price is the original price times the package's minimum buy count,
                // using BigDecimal. For example, "39.9" × 3 gives "119.7". If the original price
                // is not a number, the market price is cleared.
                String marketPrice = String.valueOf(new BigDecimal(getGoods(i).getOriginalPrice()).multiply(new BigDecimal(getGoods(i).getGoodsPackageMandatedList().get(0).getMinBuyCount())));
                holde.marketPrice.setText(MoneyFormat.formatYuan(marketPrice));
            } catch (NumberFormatException e) {
                holde.marketPrice.setText("");
            }
            // setFlags replaces all paint flags with strike-through plus anti-aliasing.
            holde.marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holde.groupLabel.setVisibility(View.VISIBLE);
            holde.unitPriceLabel.setVisibility(View.VISIBLE);
            holde.unitPriceLabel.setText("单件" + MoneyFormat.formatYuan(getGoods(i).getGoodsPackageMandatedList().get(0).getPrice()));
        } else {
            holde.unitPriceLabel.setVisibility(View.GONE);
            holde.unitPriceLabel.setText("");
            holde.groupLabel.setVisibility(View.GONE);
            // Without a package, the original price shows struck through only when it parses above
            // zero.
            if (MoneyFormat.parseDoubleSafe(getGoods(i).getOriginalPrice()) > 0) {
                holde.marketPrice.setText(MoneyFormat.formatYuan(getGoods(i).getOriginalPrice()));
                holde.marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                holde.marketPrice.setText("");
            }
        }
        // isStock() true switches the cell to light and gray colours and shows the sold-out
        // overlay. Otherwise the red and orange styling is restored and the overlay is hidden, so
        // recycled cells are reset either way.
        if (getGoods(i).isStock()) {
            holde.mobilePriceIcon.setVisibility(View.GONE);
                holde.soldOutLabel.setBackgroundResource(R.mipmap.icon_label_sell_out);
            holde.shopPrice.setTextColor(activity.getResources().getColor(R.color.textColor_light));
            holde.goodsLabel.setTextColor(activity.getResources().getColor(R.color.textColor_light));
            holde.activityLabel.setTextColor(activity.getResources().getColor(R.color.textColor_light));
            holde.goodsTitle.setTextColor(activity.getResources().getColor(R.color.textColor_light));
            holde.unitPriceLabel.setBackgroundResource(R.drawable.bg_unit_price_label_gray);
            holde.unitPriceLabel.setTextColor(activity.getResources().getColor(R.color.textColor_gray));
            holde.soldOutLabel.setVisibility(View.VISIBLE);
        } else {
            holde.shopPrice.setTextColor(activity.getResources().getColor(R.color.textColor_red));
            holde.goodsLabel.setTextColor(activity.getResources().getColor(R.color.textColor_red));
            holde.activityLabel.setTextColor(activity.getResources().getColor(R.color.textColor_red));
            holde.goodsTitle.setTextColor(activity.getResources().getColor(R.color.textColor_default));
            holde.unitPriceLabel.setBackgroundResource(R.drawable.bg_unit_price_label);
            holde.unitPriceLabel.setTextColor(activity.getResources().getColor(R.color.textColor_orange));
            holde.soldOutLabel.setVisibility(View.GONE);
        }

        // Source type "2" shows the bonded label, with a night or day icon depending on theme
        // support.
        if (getGoods(i).getSourceType().equals("2")) {
            holde.bondedLabel.setVisibility(View.VISIBLE);
            if (AppPrefs.getInstance().isThemeSupported()) {
                holde.bondedLabel.setBackgroundResource(R.mipmap.icon_overseas_group_night);
            } else {
                holde.bondedLabel.setBackgroundResource(R.mipmap.icon_overseas_group);
            }
        } else {
            holde.bondedLabel.setVisibility(View.GONE);
        }

        // The drawer follows the goods bean's own flag, so a recycled view reflects the state of
        // the item bound to it.
        if (getGoods(i).isItemDrawerOpen()) {
            holde.drawerLayout.openDrawer(Gravity.RIGHT);
        } else {
            holde.drawerLayout.closeDrawer(Gravity.RIGHT);
        }
        // Promotion rows are filled only for two or more samples, capped at three. The index is
        // therefore always 2 or 3; for example, 5 samples give 3 rows.
        if (size > 1) {
            final int index;
            if (size > 3) {
                index = 3;
            } else {
                index = getGoods(i).getActivitySampleList().size();
            }
            holde.goodsLabel.setVisibility(View.GONE);
            holde.activityLabel.setVisibility(View.VISIBLE);
            holde.activityLabel.setText("更多促销>");
            if (index == 2) {
                holde.activityLabel.setVisibility(View.VISIBLE);
                holde.actSample1Layout.setVisibility(View.VISIBLE);
                holde.actSample2Layout.setVisibility(View.VISIBLE);
                holde.actSample3Layout.setVisibility(View.GONE);
                // A sample with a blank icon shows the text "活动" in its place.
                if (StringUtils.isNullOrBlank(getGoods(i).getActivitySampleList().get(0).getActIcon())) {
                    holde.actIcon1.setText("活动");
                } else {
                    holde.actIcon1.setText(getGoods(i).getActivitySampleList().get(0).getActIcon());
                }
                holde.actSlogon1.setText(getGoods(i).getActivitySampleList().get(0).getActTopic());

                if (StringUtils.isNullOrBlank(getGoods(i).getActivitySampleList().get(1).getActIcon())) {
                    holde.actIcon2.setText("活动");
                } else {
                    holde.actIcon2.setText(getGoods(i).getActivitySampleList().get(1).getActIcon());
                }
                holde.actSlogon2.setText(getGoods(i).getActivitySampleList().get(1).getActTopic());
            } else if (index == 3) {

                holde.activityLabel.setVisibility(View.VISIBLE);
                holde.actSample1Layout.setVisibility(View.VISIBLE);
                holde.actSample2Layout.setVisibility(View.VISIBLE);
                holde.actSample3Layout.setVisibility(View.VISIBLE);

                if (StringUtils.isNullOrBlank(getGoods(i).getActivitySampleList().get(0).getActIcon())) {
                    holde.actIcon1.setText("活动");
                } else {
                    holde.actIcon1.setText(getGoods(i).getActivitySampleList().get(0).getActIcon());
                }
                holde.actSlogon1.setText(getGoods(i).getActivitySampleList().get(0).getActTopic());

                if (StringUtils.isNullOrBlank(getGoods(i).getActivitySampleList().get(1).getActIcon())) {
                    holde.actIcon2.setText("活动");
                } else {
                    holde.actIcon2.setText(getGoods(i).getActivitySampleList().get(1).getActIcon());
                }
                holde.actSlogon2.setText(getGoods(i).getActivitySampleList().get(1).getActTopic());

                if (StringUtils.isNullOrBlank(getGoods(i).getActivitySampleList().get(2).getActIcon())) {
                    holde.actIcon3.setText("活动");
                } else {
                    holde.actIcon3.setText(getGoods(i).getActivitySampleList().get(2).getActIcon());
                }
                holde.actSlogon3.setText(getGoods(i).getActivitySampleList().get(2).getActTopic());
            } else {
                holde.activityLabel.setVisibility(View.GONE);
            }
            holde.activityLabel.setOnClickListener(new OverseasDrawerToggleClickListener(this,holde,i));
            // This final check overrides the earlier visibility settings: the "更多促销>" label hides
            // while the drawer is open.
            if (holde.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                holde.activityLabel.setVisibility(View.GONE);
            } else {
                holde.activityLabel.setVisibility(View.VISIBLE);
            }
            holde.rightView.setOnClickListener(new OverseasDrawerCloseClickListener(this, holde));
            // Each sample row gets a listener built with this adapter and the item index,
            // including row 3 when it is hidden.
            holde.actSample1Layout.setOnClickListener(new OverseasFirstOptionClickListener(this, i));
            holde.actSample2Layout.setOnClickListener(new OverseasSecondOptionClickListener(this, i));
            holde.actSample3Layout.setOnClickListener(new OverseasThirdOptionClickListener(this, i));
        } else {
            // With at most one sample, the single activity icon text is shown instead of the
            // drawer label.
            holde.activityLabel.setVisibility(View.GONE);
            if(!StringUtils.isNullOrBlank(getGoods(i).getActivityIcon())){
                holde.goodsLabel.setVisibility(View.VISIBLE);
                holde.goodsLabel.setText(getGoods(i).getActivityIcon());
            }else {
                holde.goodsLabel.setVisibility(View.GONE);
                holde.goodsLabel.setText("");
            }
        }

        holde.goodsNameLayout.setOnClickListener(new OverseasActivityClickListener(this, i, holde));
    }

    /**
     * Launches ActGoodsActivity_ for sample `position` of goods `i` only when the sample's actType
     * is below 100; for example, 99 launches and 100 does nothing. The topic is passed as both the
     * title and actTopic. The method is package-private, so other classes in this package can call
     * it.
     */
    void openSampleActivity(int i, int position) {
        if (getGoods(i).getActivitySampleList().get(position).getActType() < 100) {
            ActGoodsActivity_.intent(activity)
                    .actId(getGoods(i).getActivitySampleList().get(position).getId())
                    .title(getGoods(i).getActivitySampleList().get(position).getActTopic())
                    .actTopic(getGoods(i).getActivitySampleList().get(position).getActTopic())
                    .actIcon(getGoods(i).getActivitySampleList().get(position).getActIcon())
                    .actSlogon(getGoods(i).getActivitySampleList().get(position).getActSlogon())
                    .start();
        }
    }

    @Override
    public int getBasicItemCount() {
        // Returns zero when the search result or its page info is null. getList() itself must be
        // non-null.
        return searchResult == null || searchResult.getPageInfo() == null ? 0 : searchResult.getPageInfo().getList().size();
    }

    public GoodsListBean getGoods(int i) {
        // Has no null or bounds checks, so it is valid only for i below getBasicItemCount.
        return searchResult.getPageInfo().getList().get(i);
    }

    @Override
    public int getBasicItemType(int i) {
        // Every goods cell uses the same view type.
        return 0;
    }

    @Override
    public void setListener(OnItemClickListener callback) {
        this.callback = callback;
    }

    // Discount prefix such as "x折/" for goods whose category is in the discount category list
    private String getDiscountLabel(int position) {
        String discountStringValue = "";
        // Any exception, such as a null category id or a goods price that Double.parseDouble
        // rejects, is swallowed and yields an empty label.
        try {
            String categoryId = getGoods(position).getCategoryId();
            boolean number = false;
            if (StringUtils.isNullOrBlank(AppPrefs.getInstance().getDiscountCategory())) {
                discountStringValue = "";
            } else {
                // The preference is a comma-separated list of category ids compared exactly,
                // without trimming, so "1, 2" does not match "2".
                String[] categories = AppPrefs.getInstance().getDiscountCategory().split(",");

                for (String c : categories) {
                    if (categoryId.equals(c)) {
                        number = true;
                    }
                }
                if (number) {
                    double goodsPrice = Double.parseDouble(getGoods(position).getGoodsPrice());
                    double marketPrice = MoneyFormat.parseDoubleSafe(getGoods(position).getOriginalPrice());
                    // The discount is the goods price × 10 divided by the original price,
                    // formatted to one decimal. For example, 59 × 10 / 100 = 5.9 gives "5.9折/"; a
                    // non-positive original price gives an empty label.
                    discountStringValue = marketPrice > 0 ? MoneyFormat.formatOneDecimal(goodsPrice * 10 / marketPrice) + "折/" : "";
                } else {
                    discountStringValue = "";
                }
            }
        } catch (Exception e) {
        }
        return discountStringValue;
    }

    @Override
    public boolean hasHeader() {
        return !(items == null || items.size() == 0);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_overseas_direct_header, viewGroup, false);
        BannerViewHolder viewHolder = new BannerViewHolder(view);
        ViewGroup.LayoutParams params = viewHolder.bannerContainer.getLayoutParams();
        // The banner container spans the full screen width at half that height, for example 1080 ×
        // 540px.
        params.height = ScreenUtils.getScreenWidth(activity) / 2;
        params.width = ScreenUtils.getScreenWidth(activity);
        viewHolder.bannerContainer.setLayoutParams(params);
        return viewHolder;
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The base class's header binding runs before the banner is set up.
        super.bindHeaderViewHolder(viewHolder, i);
        BannerViewHolder holder = (BannerViewHolder) viewHolder;
        if (items != null && items.size() != 0) {
            holder.bannerContainer.setVisibility(View.VISIBLE);
            bannerAdapter = new BannerAdapter(items,fragmentManager);
            holder.bannerPager.setAdapter(bannerAdapter);
            // The offscreen limit equals the page count, so every banner page stays retained.
            holder.bannerPager.setOffscreenPageLimit(bannerAdapter.getCount());
            // The indicator is attached only after the pager has its new adapter.
            holder.bannerIndicator.setViewPager(holder.bannerPager);
        } else {
            holder.bannerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the header's cycling banner pager, its indicator and the container that is hidden when
     * there are no banner items.
     */
    private class BannerViewHolder extends RecyclerView.ViewHolder {
        public CycleViewPager bannerPager;
        public CycleIndicator bannerIndicator;
        public RelativeLayout bannerContainer;

        public BannerViewHolder(View itemView) {
            super(itemView);
            bannerPager = (CycleViewPager) itemView.findViewById(R.id.bannerPager);
            bannerIndicator = (CycleIndicator) itemView.findViewById(R.id.guidance_indicator);
            bannerContainer = (RelativeLayout) itemView.findViewById(R.id.banner_view);
        }
    }
}

/*
 * Binds a paged search result list into a grid of goods cells, with a header and a footer, on top
 * of HeaderFooterAdapter. Each cell gets its image, a title prefixed by a promotion slogan, a
 * discount or the goods slogan, its prices, a combo-pack label, a sold-out look and a source
 * label. Goods with more than one promotion get up to three promotion rows in a per-cell side
 * drawer. Each such cell registers a DrawerAction with the one adapter-wide drawerController. Taps
 * on a cell reach the caller's OnItemClickListener, unless they first close an open drawer.
 * setHeaderHeight must be called before the header binds, or it gets a negative height.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cc.android.supu.R;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.StringUtils;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.activity.ActGoodsActivity_;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.BrandBaseBean;
import cc.android.supu.bean.CategoryBean;
import cc.android.supu.bean.GoodsListBean;
import cc.android.supu.bean.SearchGoodsListBean;
import cc.android.supu.view.DrawerAction;
import cc.android.supu.view.DrawerCallback;
import cc.android.supu.view.DrawerController;
import cc.android.supu.view.GoodsDrawer;
import cc.android.supu.view.OnItemClickListener;

import java.math.BigDecimal;
import java.util.List;

public class GlobalGoodsAdapter extends HeaderFooterAdapter {

    /**
     * Gives the screen width used for sizing, the resources for text colours, and the context that
     * starts the promotion screen.
     */
    private Activity activity;
    private OnItemClickListener clickListener;
    private SearchGoodsListBean searchGoodsList;
    /**
     * One controller is made per adapter and shared by every cell. Each cell with more than one
     * promotion registers its DrawerAction here, and passes this controller when its drawer is
     * opened.
     */
    public DrawerController drawerController;
    /**
     * Stays 0 until setHeaderHeight is called. bindHeaderViewHolder subtracts 16dp from it, so at
     * 0 the header's height works out to minus 16dp.
     */
    private int headerHeight = 0;

    /**
     * Keeps only the activity and the search result list that every count and lookup reads. The
     * grid layout manager goes to the superclass; the other arguments are not stored.
     */
    public GlobalGoodsAdapter(List<BaseBean> homeDataList, List<CategoryBean> brandDataList, SearchGoodsListBean searchGoodsList, CategoryBean category, BrandBaseBean brand, String key, GridLayoutManager gridLayoutManager, Activity activity, FragmentManager fragmentManager, boolean goodsFlag) {
        super(gridLayoutManager);
        this.activity = activity;
        this.searchGoodsList = searchGoodsList;
        this.drawerController = new GoodsDrawer();
    }

    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the cell keep the layout params its
        // XML declares for the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_goods_grid, parent, false);
        return new SearchGoodsGridViewHolder(itemView);
    }

    @Override
    public void bindBasicItemViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final SearchGoodsGridViewHolder goodsHolder = (SearchGoodsGridViewHolder) holder;
        ViewGroup.LayoutParams imageLayoutParams = goodsHolder.goodsImage.getLayoutParams();
        // Makes the image as tall as half the screen width less 16dp. For example, a 1080px screen
        // at density 3 gives (1080 - 48) / 2 = 516px.
        imageLayoutParams.height = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dip2px(16)) / 2;
        goodsHolder.goodsImage.setLayoutParams(imageLayoutParams);

        ViewGroup.LayoutParams coverLayoutParams = goodsHolder.rightView.getLayoutParams();
        coverLayoutParams.width = ScreenUtils.getScreenWidth(activity) / 2;
        goodsHolder.rightView.setLayoutParams(coverLayoutParams);

        final ViewGroup.LayoutParams drawerLayoutParams = goodsHolder.drawerLayout.getLayoutParams();
        goodsHolder.drawerLayout.setLayoutParams(drawerLayoutParams);

        drawerLayoutParams.width = ScreenUtils.getScreenWidth(activity) / 2;

        // Forwards touches on the image to the name layout, so a tap on the picture runs the same
        // click handling set on goodsNameLayout further down.
        goodsHolder.goodsImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return goodsHolder.goodsNameLayout.dispatchTouchEvent(event);
            }
        });

        // Locking the drawer closed stops a swipe from opening it; it opens only from code,
        // through the "more promotions" label.
        goodsHolder.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // The number of promotions picks two things below: any count above 0 puts the first
        // promotion's slogan in front of the title, and a count above 1 shows the drawer rows.
        int sampleListSize = getGoods(position).getActivitySampleList().size();

        // Even list indexes get a 5px gap on their right and odd ones on their left, so two cells
        // side by side are 10px apart. The bottom padding of 10 separates rows.
        if ((position % 2) == 0) {
            goodsHolder.linearView.setPadding(0, 0, 5, 10);
        } else {
            goodsHolder.linearView.setPadding(5, 0, 0, 10);
        }

        // Image load mode 3 skips loading and clears what a recycled view showed before.
        if (3 != AppPrefs.getInstance().getImageLoadMode()) {
            goodsHolder.goodsImage.setImageURI(ImageUtil.getOriginalImageUri(getGoods(position).getGoodsMedia().getImageName()));
        } else {
            goodsHolder.goodsImage.setImageURI((android.net.Uri) null);
        }
        //如果有活动展示信息
        if (sampleListSize > 0) {
            // The prefix is the first promotion's slogan plus "/". It is coloured on its own: gray
            // when isStock() is true (the branch that shows the sold-out label further down) and
            // red otherwise.
            final String icon = getGoods(position).getActivitySampleList().get(0).getActSlogon() + "/";
            goodsHolder.goodsTitle.setText(icon + getGoods(position).getGoodsName());
            SpannableStringBuilder style = new SpannableStringBuilder(goodsHolder.goodsTitle.getText().toString());
            if (getGoods(position).isStock()) {
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, icon.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                goodsHolder.goodsTitle.setText(style);
            } else {
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#E5004b")), 0, icon.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                goodsHolder.goodsTitle.setText(style);
            }
        } else if (StringUtils.isEmpty(getGoods(position).getSlogan())) {
            goodsHolder.goodsTitle.setText(getDiscountText(position) + getGoods(position).getGoodsName());
            if (!StringUtils.isEmpty(getDiscountText(position))) {
                SpannableStringBuilder style = new SpannableStringBuilder(goodsHolder.goodsTitle.getText().toString());
                if (getGoods(position).isStock()) {
                    // In the isStock() case the whole title turns gray; otherwise only the
                    // discount prefix is red.
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, goodsHolder.goodsTitle.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#E5004b")), 0, getDiscountText(position).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                goodsHolder.goodsTitle.setText(style);
            }
        } else {
            // The slogan takes "/ " (a slash and a space), unlike the promotion prefix. As above,
            // isStock() grays the whole title and otherwise only the slogan is red.
            final String slogan = getGoods(position).getSlogan() + "/ ";
            goodsHolder.goodsTitle.setText(slogan + getGoods(position).getGoodsName());
            SpannableStringBuilder style = new SpannableStringBuilder(goodsHolder.goodsTitle.getText().toString());
            if (getGoods(position).isStock()) {
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, goodsHolder.goodsTitle.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#E5004b")), 0, slogan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            goodsHolder.goodsTitle.setText(style);
        }

        // This may be hidden again below: the isStock() branch hides the mobile price icon
        // whatever was set here.
        if (getGoods(position).isMobile()) {
            goodsHolder.mobilePriceIcon.setVisibility(View.VISIBLE);
        } else {
            goodsHolder.mobilePriceIcon.setVisibility(View.GONE);
        }

        //价格
        if (MoneyFormat.parseDoubleSafe(getGoods(position).getGoodsPrice()) <= 0) {
            goodsHolder.shopPrice.setText(MoneyFormat.formatPrice(getGoods(position).getSupuPrice()));
        } else {
            goodsHolder.shopPrice.setText(MoneyFormat.formatPrice(getGoods(position).getGoodsPrice()));
        }
        //组合装特殊处理
        if (getGoods(position).getGoodsPackageMandatedList().size() > 0) {
            // A combo pack overrides the price just set with the first package's count price.
            String price = getGoods(position).getGoodsPackageMandatedList().get(0).getCountPrice();
            // Strips a trailing ".0" when exactly one digit follows the first dot. For "12.0":
            // length 4, dot at 2, 4 - 3 = 1, so it becomes "12". "12.5" passes the check but holds
            // no ".0", so it stays. "12.50" gives 2 and is skipped.
            if ((price.length() - (price.indexOf(".") + 1)) == 1) {
                price = price.replace(".0", "");
            }
            goodsHolder.shopPrice.setText(MoneyFormat.formatPrice(price));
            // Reads as the minimum buy count plus "件" (pieces) on one line and "组合装" (combo pack)
            // on the next.
            goodsHolder.groupLabel.setText(getGoods(position).getGoodsPackageMandatedList().get(0).getMinBuyCount() + "件" + "\n" + "组合装");

            try {
                // The struck-through market price is the single original price times the minimum
                // buy count. For example, "25.5" × 3 = 76.5. An original price BigDecimal cannot
                // parse blanks the field.
                String originalPrice = new BigDecimal(getGoods(position).getOriginalPrice()).multiply(new BigDecimal(getGoods(position).getGoodsPackageMandatedList().get(0).getMinBuyCount())) + "";
                goodsHolder.marketPrice.setText(MoneyFormat.formatPrice(originalPrice));
            } catch (NumberFormatException e) {
                goodsHolder.marketPrice.setText("");
            }
            // setFlags replaces all of the paint's flags, keeping only strike-through and
            // anti-aliasing.
            goodsHolder.marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            goodsHolder.groupLabel.setVisibility(View.VISIBLE);
            goodsHolder.unitPriceLabel.setVisibility(View.VISIBLE);
            goodsHolder.unitPriceLabel.setText("单件" + MoneyFormat.formatPrice(getGoods(position).getGoodsPackageMandatedList().get(0).getPrice()));

        } else {
            // Cells are recycled, so the combo labels must be hidden and cleared here, or a
            // previous combo cell's text would remain.
            goodsHolder.unitPriceLabel.setVisibility(View.GONE);
            goodsHolder.unitPriceLabel.setText("");
            goodsHolder.groupLabel.setVisibility(View.GONE);
            if (MoneyFormat.parseDoubleSafe(getGoods(position).getOriginalPrice()) > 0) {
                goodsHolder.marketPrice.setText(MoneyFormat.formatPrice(getGoods(position).getOriginalPrice()));
                goodsHolder.marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                goodsHolder.marketPrice.setText("");
            }
        }

        // isStock() true is the sold-out look: the sold-out label is shown and the prices and
        // title turn light or gray. The else branch restores the red and default colours for a
        // reused cell.
        if (getGoods(position).isStock()) {
            goodsHolder.mobilePriceIcon.setVisibility(View.GONE);
            goodsHolder.soldOutLabel.setBackgroundResource(R.mipmap.icon_label_sell_out);
            goodsHolder.shopPrice.setTextColor(activity.getResources().getColor(R.color.textColor_light));
            goodsHolder.goodsLabel.setTextColor(activity.getResources().getColor(R.color.textColor_light));
            goodsHolder.activityLabel.setTextColor(activity.getResources().getColor(R.color.textColor_gray));
            goodsHolder.goodsTitle.setTextColor(activity.getResources().getColor(R.color.textColor_light));
            goodsHolder.unitPriceLabel.setBackgroundResource(R.drawable.bg_unit_price_label_gray);
            goodsHolder.unitPriceLabel.setTextColor(activity.getResources().getColor(R.color.textColor_gray));
            goodsHolder.soldOutLabel.setVisibility(View.VISIBLE);
        } else {
            goodsHolder.shopPrice.setTextColor(activity.getResources().getColor(R.color.textColor_red));
            goodsHolder.goodsLabel.setTextColor(activity.getResources().getColor(R.color.textColor_red));
            goodsHolder.activityLabel.setTextColor(activity.getResources().getColor(R.color.textColor_red));
            goodsHolder.goodsTitle.setTextColor(activity.getResources().getColor(R.color.textColor_default));
            goodsHolder.unitPriceLabel.setBackgroundResource(R.drawable.bg_unit_price_label);
            goodsHolder.unitPriceLabel.setTextColor(activity.getResources().getColor(R.color.textColor_orange));
            goodsHolder.soldOutLabel.setVisibility(View.GONE);
        }

        // Source type "1" and "2" each show their own label image; any other value hides the
        // label.
        if (getGoods(position).getSourceType().equals("1")) {
            //商品来源标签，保税仓发货
            goodsHolder.bondedLabel.setVisibility(View.VISIBLE);
            goodsHolder.bondedLabel.setBackgroundResource(R.mipmap.icon_bonded_label_group);
        } else if (getGoods(position).getSourceType().equals("2")) {
            goodsHolder.bondedLabel.setVisibility(View.VISIBLE);
            goodsHolder.bondedLabel.setBackgroundResource(R.mipmap.icon_overseas_group);
        } else {
            goodsHolder.bondedLabel.setVisibility(View.GONE);
        }

        // More than one promotion replaces the single goods label with a "更多促销>" (more promotions)
        // link and fills up to three drawer rows. sampleCount is capped at 3, so 5 promotions show
        // 3 rows and 2 promotions show 2.
        if (sampleListSize > 1) {
            final int sampleCount;
            if (sampleListSize > 3) {
                sampleCount = 3;
            } else {
                sampleCount = getGoods(position).getActivitySampleList().size();
            }
            goodsHolder.goodsLabel.setVisibility(View.GONE);
            goodsHolder.activityLabel.setVisibility(View.VISIBLE);
            goodsHolder.activityLabel.setText("更多促销>");
            if (sampleCount == 2) {
                goodsHolder.activityLabel.setVisibility(View.VISIBLE);
                goodsHolder.actSample1Layout.setVisibility(View.VISIBLE);
                goodsHolder.actSample2Layout.setVisibility(View.VISIBLE);
                goodsHolder.actSample3Layout.setVisibility(View.GONE);
                // A promotion with no icon text shows "活动" (activity) in its place.
                if (StringUtils.isEmpty(getGoods(position).getActivitySampleList().get(0).getActIcon())) {
                    goodsHolder.actIcon1.setText("活动");
                } else {
                    goodsHolder.actIcon1.setText(getGoods(position).getActivitySampleList().get(0).getActIcon());
                }
                goodsHolder.actSlogon1.setText(getGoods(position).getActivitySampleList().get(0).getActTopic());
                if (StringUtils.isEmpty(getGoods(position).getActivitySampleList().get(1).getActIcon())) {
                    goodsHolder.actIcon2.setText("活动");
                } else {
                    goodsHolder.actIcon2.setText(getGoods(position).getActivitySampleList().get(1).getActIcon());
                }
                goodsHolder.actSlogon2.setText(getGoods(position).getActivitySampleList().get(1).getActTopic());

            }else if(sampleCount==3){
                goodsHolder.activityLabel.setVisibility(View.VISIBLE);
                goodsHolder.actSample1Layout.setVisibility(View.VISIBLE);
                goodsHolder.actSample2Layout.setVisibility(View.VISIBLE);
                goodsHolder.actSample3Layout.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(getGoods(position).getActivitySampleList().get(0).getActIcon())) {
                    goodsHolder.actIcon1.setText("活动");
                } else {
                    goodsHolder.actIcon1.setText(getGoods(position).getActivitySampleList().get(0).getActIcon());
                }
                goodsHolder.actSlogon1.setText(getGoods(position).getActivitySampleList().get(0).getActTopic());
                if (StringUtils.isEmpty(getGoods(position).getActivitySampleList().get(1).getActIcon())) {
                    goodsHolder.actIcon2.setText("活动");
                } else {
                    goodsHolder.actIcon2.setText(getGoods(position).getActivitySampleList().get(1).getActIcon());
                }
                goodsHolder.actSlogon2.setText(getGoods(position).getActivitySampleList().get(1).getActTopic());

                if (StringUtils.isEmpty(getGoods(position).getActivitySampleList().get(2).getActIcon())) {
                    goodsHolder.actIcon3.setText("活动");
                } else {
                    goodsHolder.actIcon3.setText(getGoods(position).getActivitySampleList().get(2).getActIcon());
                }
                goodsHolder.actSlogon3.setText(getGoods(position).getActivitySampleList().get(2).getActTopic());

            }else {
                goodsHolder.activityLabel.setVisibility(View.GONE);
            }

            // A new callback is made on every bind. It holds this position, this cell's drawer and
            // the more label, and is registered with the shared controller. Clicking the label
            // passes that controller to openDrawer.
            final DrawerCallback drawerCallback = new DrawerAction();
            drawerCallback.setPosition(position);
            drawerCallback.setDrawerLayout(goodsHolder.drawerLayout);
            drawerCallback.setMoreView(goodsHolder.activityLabel);

            drawerController.register(drawerCallback);

            goodsHolder.activityLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawerCallback.openDrawer(drawerController);
                }
            });

            // A reused cell may have its drawer open, so the more label is hidden while the drawer
            // is out and shown otherwise.
            if (goodsHolder.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                goodsHolder.activityLabel.setVisibility(View.GONE);
            } else {
                goodsHolder.activityLabel.setVisibility(View.VISIBLE);
            }
            // The right-hand cover closes an open drawer and brings the more label back; when the
            // drawer is closed, a tap only hides the label.
            goodsHolder.rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goodsHolder.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                        goodsHolder.drawerLayout.closeDrawer(Gravity.RIGHT);
                        goodsHolder.activityLabel.setVisibility(View.VISIBLE);
                    } else {
                        goodsHolder.activityLabel.setVisibility(View.GONE);
                    }
                }
            });

            // Each row opens the promotion at its own index in the list: 0, 1 or 2, matching the
            // rows filled above.
            goodsHolder.actSample1Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivitySample(position, 0);
                }
            });

            goodsHolder.actSample2Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivitySample(position, 1);
                }
            });

            goodsHolder.actSample3Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivitySample(position, 2);
                }
            });

        } else {
            // With at most one promotion there is no drawer. The goods label shows the activity
            // icon text when there is one and is otherwise hidden and cleared.
            goodsHolder.activityLabel.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(getGoods(position).getActivityIcon())) {
                goodsHolder.goodsLabel.setVisibility(View.VISIBLE);
                goodsHolder.goodsLabel.setText(getGoods(position).getActivityIcon());
            } else {
                goodsHolder.goodsLabel.setVisibility(View.GONE);
                goodsHolder.goodsLabel.setText("");
            }
        }

        // For goods with promotions, a tap while the drawer is open only closes the drawer and
        // brings the label back. In every other case it goes to the listener, if one is set.
        goodsHolder.goodsNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getGoods(position).getActivitySampleList().size() > 0) {
                    if (goodsHolder.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                        goodsHolder.drawerLayout.closeDrawer(Gravity.RIGHT);
                        goodsHolder.activityLabel.setVisibility(View.VISIBLE);
                    } else {
                        if (clickListener != null) {
                            clickListener.onItemClick(v, position);
                        }
                    }
                } else {
                    if (clickListener != null) {
                        clickListener.onItemClick(v, position);
                    }
                }
            }
        });

    }

    /**
     * The listener is read at tap time, so setting it after binding still takes effect for
     * existing cells.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Only promotions whose type is below 100 open the promotion goods screen; others do nothing.
     * The topic is passed as both the title and actTopic.
     */
    private void startActivitySample(int position, int index) {
        if (getGoods(position).getActivitySampleList().get(index).getActType() < 100) {
            ActGoodsActivity_.intent(activity).actId(getGoods(position).getActivitySampleList().get(index).getId()).title(getGoods(position).getActivitySampleList().get(index).getActTopic()).actTopic(getGoods(position).getActivitySampleList().get(index).getActTopic()).actIcon(getGoods(position).getActivitySampleList().get(index).getActIcon()).actSlogon(getGoods(position).getActivitySampleList().get(index).getActSlogon()).start();
        }

    }

    /**
     * A missing result or page info counts as no goods. Header and footer are left to the
     * superclass.
     */
    @Override
    public int getBasicItemCount() {
        if (this.searchGoodsList == null || this.searchGoodsList.getPageInfo() == null) {
            return 0;
        }
        return searchGoodsList.getPageInfo().getList().size();
    }

    /**
     * Indexes the page's list directly with no bounds check. Callers pass list positions, not
     * adapter positions that include the header.
     */
    public GoodsListBean getGoods(int position) {
        return searchGoodsList.getPageInfo().getList().get(position);
    }

    @Override
    public int getBasicItemType(int position) {
        return 0;
    }

    /**
     * Returns a discount prefix only when the goods' category id appears in the comma-separated
     * discount categories pref. The discount is the sale price × 10 ÷ the original price,
     * formatted by formatOneDecimal and followed by "折/". For example, 80 over 100 gives 8. Combo
     * packs use the count price over original × minimum count. Any exception along the way, such
     * as an unparsable price, leaves the result "".
     */
    private String getDiscountText(int girdPosition) {
        boolean isSC = false;
        String result = "";
        try {
            String categoryId = getGoods(girdPosition).getCategoryId();
            if (!StringUtils.isEmpty(AppPrefs.getInstance().getDiscountCategoryIds())) {
                // Scans every id without stopping at a match, so duplicates in the pref make no
                // difference.
                for (String categoryDis : AppPrefs.getInstance().getDiscountCategoryIds().split(",")) {
                    if (categoryId.equals(categoryDis)) {
                        isSC = true;
                    }
                }
                if (isSC) {
                    if (getGoods(girdPosition).getGoodsPackageMandatedList().size() > 0) {
                        String originalPrice = new BigDecimal(getGoods(girdPosition).getOriginalPrice()).multiply(new BigDecimal(getGoods(girdPosition).getGoodsPackageMandatedList().get(0).getMinBuyCount())) + "";
                        // An original total that is zero or less gives "" and avoids dividing by
                        // it.
                        result = MoneyFormat.parseDoubleSafe(originalPrice) > 0 ? MoneyFormat.formatOneDecimal(Double.parseDouble(getGoods(girdPosition).getGoodsPackageMandatedList().get(0).getCountPrice()) * 10 / MoneyFormat.parseDoubleSafe(originalPrice)) + "折/" : "";
                    } else {
                        result = MoneyFormat.parseDoubleSafe(getGoods(girdPosition).getOriginalPrice()) > 0 ? MoneyFormat.formatOneDecimal(Double.parseDouble(getGoods(girdPosition).getGoodsPrice()) * 10 / MoneyFormat.parseDoubleSafe(getGoods(girdPosition).getOriginalPrice())) + "折/" : "";
                    }
                } else {
                    result = "";
                }
            } else {
                result = "";
            }
        } catch (Exception e) {

        }
        return result;

    }

    @Override
    public boolean hasHeader() {
        return true;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so its root ignores its XML layout params. Sizing is done on
        // the inner header view when it binds.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_global_header_view, null);
        return new HeaderViewHolder(itemView);
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Sizes the header to the full screen width and the stored header height less 16dp. For
        // example, 600px at density 3 gives 552px.
        super.bindHeaderViewHolder(holder, position);
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        ViewGroup.LayoutParams params = headerViewHolder.headerView.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(activity);
        params.height = headerHeight - ScreenUtils.dip2px(16);
        headerViewHolder.headerView.setLayoutParams(params);
    }

    @Override
    public boolean hasFooter() {

        return true;
    }

    /**
     * Only stores the value; it applies the next time the header is bound.
     */
    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    /**
     * Holds the inner header layout whose size bindHeaderViewHolder sets.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout headerView;

        public HeaderViewHolder(View view) {
            super(view);
            headerView = (LinearLayout) view.findViewById(R.id.view_header);
        }
    }

}

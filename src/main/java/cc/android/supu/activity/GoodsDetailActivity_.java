/*
 * Subclass of GoodsDetailActivity that supplies the wiring the superclass only declares. It reads
 * three intent extras into fields, loads four message strings from resources, binds the view
 * fields and attaches their click listeners, and sends runInBackground through BackgroundExecutor.
 * During onCreate it makes its own OnViewChangedNotifier current so that init_ registers the
 * activity as a view listener on it. The setContentView call that follows fires that notifier,
 * which runs onViewChanged and finally the superclass initialize(). Callers start the activity
 * through the static intent(...) methods, which return a GoodsDetailActivityBuilder_ built from a
 * Context, a platform Fragment or a support Fragment.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.view.CustomScrollView;
import cc.android.supu.view.CycleIndicator;
import cc.android.supu.view.CycleViewPager;
import cc.android.supu.view.MyListView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsDetailActivity_ extends GoodsDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Callers must use these exact keys when putting extras. injectExtras_ reads each key only
     * when the bundle contains it.
     */
    public final static String EXTRA_GOODS_SN = "goodsSN";
    public final static String EXTRA_BARCODE = "barcode";
    /**
     * The isNoStock key fills the isSoldOut field, not a field with a matching name.
     */
    public final static String EXTRA_IS_NO_STOCK = "isNoStock";
    /**
     * Each instance owns this notifier. onCreate makes it current while init_ registers, and every
     * setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Each intent(...) overload only wraps its argument in a builder, and the returned builder
     * decides how the activity is started.
     */
    public static GoodsDetailActivityBuilder_ intent(Context context) {
        return new GoodsDetailActivityBuilder_(context);
    }

    public static GoodsDetailActivityBuilder_ intent(Fragment fragment) {
        return new GoodsDetailActivityBuilder_(fragment);
    }

    public static GoodsDetailActivityBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new GoodsDetailActivityBuilder_(supportFragment);
    }

    /**
     * This runs before super.onCreate, so the message fields and extras are set before the
     * superclass onCreate runs. registerOnViewChangedListener attaches to whichever notifier is
     * current, and onCreate has just made that onViewChangedNotifier_.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        // getString takes a string resource id. The four messages are read once here and kept in
        // fields.
        noStockMsg = resources_.getString(2131558464);
        soldOutMsg = resources_.getString(2131558467);
        selectAttrMsg = resources_.getString(2131558466);
        notOnSaleMsg = resources_.getString(2131558460);
        injectExtras_();
    }

    // Lets the background task reach the superclass implementation
    static void callSuperRunInBackground(GoodsDetailActivity_ activity) {
        activity.superRunInBackground();
    }

    /**
     * Fields are copied only for keys the bundle contains. An absent key leaves its field at its
     * current value, and a null bundle changes nothing. init_ calls this, and setIntent calls it
     * again.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_GOODS_SN)) {
                goodsSn = extras_.getString(EXTRA_GOODS_SN);
            }
            if (extras_.containsKey(EXTRA_BARCODE)) {
                barcode = extras_.getString(EXTRA_BARCODE);
            }
            if (extras_.containsKey(EXTRA_IS_NO_STOCK)) {
                isSoldOut = extras_.getBoolean(EXTRA_IS_NO_STOCK);
            }
        }
    }

    @Override
    public void runInBackground() {
        // The superclass body does not run on the caller's thread. A task built with this activity
        // is queued on BackgroundExecutor instead.
        GoodsDetailBackgroundTask_ task_ = new GoodsDetailBackgroundTask_(this, "", 400, "");
        BackgroundExecutor.execute(task_);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass sees every result first. Only request codes 100 and 101 get extra
        // handling, and any other code passes through the switch untouched. Neither resultCode nor
        // data is checked, so both login callbacks run whatever the outcome was.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
            {
                onLoginResultAddToCart();
                break;
            }
            case 101:
            {
                onLoginResultFavorite();
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here. The own notifier becomes current before init_ so the registration
        // lands on it. The previous notifier is restored after super.onCreate so that later
        // registrations elsewhere do not attach to this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This calls the overridden setContentView below. It fires the notifier, so onViewChanged
        // and initialize() run once the views exist.
        setContentView(2130903079);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the platform does not route back presses to
        // onBackPressed, so that is done here once per press; a repeat count of 0 skips
        // auto-repeats.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        // The key event still reaches the superclass even when onBackPressed has already run for
        // it.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null when the layout has no view with that id. The field then stays
        // null, and the guards below skip its listener.
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.goods_content_layout));
        selectedAttrView = ((TextView) hasViews.findViewById(R.id.goods_selected_attrbute));
        noAttributesLayout = ((RelativeLayout) hasViews.findViewById(R.id.layout_no_goods_attributes));
        increaseButton = ((Button) hasViews.findViewById(R.id.button_increase));
        emptyLayout = ((LinearLayout) hasViews.findViewById(R.id.goods_layout_empty));
        stockView = ((TextView) hasViews.findViewById(R.id.goods_product_stock));
        activityNameView = ((TextView) hasViews.findViewById(R.id.goods_activity_name));
        serviceView = ((TextView) hasViews.findViewById(R.id.goods_customer_service));
        countView = ((TextView) hasViews.findViewById(R.id.text_cart_count));
        quantityEdit = ((EditText) hasViews.findViewById(R.id.edit_buy_num));
        indicator = ((CycleIndicator) hasViews.findViewById(R.id.goods_cycle_indicator));
        imagePager = ((CycleViewPager) hasViews.findViewById(R.id.goods_cycle_view_pager));
        colorLayout = ((LinearLayout) hasViews.findViewById(R.id.goods_additional_info_color_selector_layout));
        expandIcon = ((TextView) hasViews.findViewById(R.id.goods_activity_expand));
        decreaseButton = ((Button) hasViews.findViewById(R.id.button_decrease));
        nameView = ((TextView) hasViews.findViewById(R.id.goods_name));
        activityToggleLayout = ((RelativeLayout) hasViews.findViewById(R.id.layout_goods_activity_toggler));
        colorRecycler = ((RecyclerView) hasViews.findViewById(R.id.goods_additional_info_color_recycler));
        expLayout = ((LinearLayout) hasViews.findViewById(R.id.goods_additional_info_exp_layout));
        noStockView = ((TextView) hasViews.findViewById(R.id.goods_product_stock_no));
        priceView = ((TextView) hasViews.findViewById(R.id.goods_price));
        offlineLayout = ((LinearLayout) hasViews.findViewById(R.id.goods_go_offline_store));
        expView = ((TextView) hasViews.findViewById(R.id.goods_exp));
        promoView = ((TextView) hasViews.findViewById(R.id.goods_promotion_price));
        saveMoneyView = ((TextView) hasViews.findViewById(R.id.goods_product_save_money));
        titleView = ((TextView) hasViews.findViewById(R.id.goods_additional_info_title));
        headerLayout = ((RelativeLayout) hasViews.findViewById(R.id.goods_header_view));
        detailWebView = ((WebView) hasViews.findViewById(R.id.goods_detail_web_view));
        salesView = ((TextView) hasViews.findViewById(R.id.goods_sales_count));
        marketPriceView = ((TextView) hasViews.findViewById(R.id.goods_market_price));
        activityLayout = ((LinearLayout) hasViews.findViewById(R.id.goods_activity_list_layout));
        activityListView = ((MyListView) hasViews.findViewById(R.id.goods_activity_list_view));
        labelView = ((TextView) hasViews.findViewById(R.id.goods_additional_info_label));
        sloganView = ((TextView) hasViews.findViewById(R.id.goods_slogan));
        scrollView = ((CustomScrollView) hasViews.findViewById(R.id.goods_custom_scroll_view));
        expDescView = ((TextView) hasViews.findViewById(R.id.goods_additional_info_exp_desc));
        addToCartButton = ((Button) hasViews.findViewById(R.id.goods_button_add_to_cart));
        stateLayout = ((RelativeLayout) hasViews.findViewById(R.id.layout_loading));
        attributesLayout = ((LinearLayout) hasViews.findViewById(R.id.layout_goods_attributes));
        // Listeners are attached only to views that were found, and each listener object is given
        // this activity.
        if (selectedAttrView != null) {
            selectedAttrView.setOnClickListener(new GoodsSelectedAttrClickListener(this));
        }
        if (activityToggleLayout != null) {
            activityToggleLayout.setOnClickListener(new GoodsActivityToggleClickListener(this));
        }
        if (decreaseButton != null) {
            decreaseButton.setOnClickListener(new GoodsDecreaseClickListener(this));
        }
        if (increaseButton != null) {
            increaseButton.setOnClickListener(new GoodsIncreaseClickListener(this));
        }
        if (activityNameView != null) {
            activityNameView.setOnClickListener(new GoodsActivityNameClickListener(this));
        }
        // The favourite and buy-now views are needed only for their listeners, so they stay local
        // variables instead of fields.
        View favoriteView = hasViews.findViewById(R.id.goods_favorite);
        if (favoriteView != null) {
            favoriteView.setOnClickListener(new GoodsFavoriteClickListener(this));
        }
        if (addToCartButton != null) {
            addToCartButton.setOnClickListener(new GoodsAddToCartClickListener(this));
        }
        View buyNowView = hasViews.findViewById(R.id.goods_buy_now);
        if (buyNowView != null) {
            buyNowView.setOnClickListener(new GoodsBuyNowClickListener(this));
        }
        if (offlineLayout != null) {
            offlineLayout.setOnClickListener(new GoodsOfflineStoreClickListener(this));
        }
        if (serviceView != null) {
            serviceView.setOnClickListener(new GoodsServiceClickListener(this));
        }
        if (activityListView != null) {
            activityListView.setOnItemClickListener(new GoodsActivityItemClickListener(this));
        }
        // initialize() runs last, so every view field and listener is already set when the
        // superclass uses them. Because each setContentView overload fires the notifier, any later
        // setContentView call rebinds the views and runs initialize() again.
        initialize();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Without this call the fields would keep the values from the intent the activity was
        // created with.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * This private bridge lets the static helper reach the superclass runInBackground, which the
     * override above otherwise hides.
     */
    private void superRunInBackground() {
        super.runInBackground();
    }

}

/*
 * Subclass of ProductDetailsActivity that binds its layout views, click handlers and intent
 * extras, and offers a fluent builder for launching it. onCreate makes this instance's notifier
 * current, registers itself as listener and reads the extras before the base onCreate runs. It
 * then restores the previous notifier and sets the layout. Each setContentView overload fires the
 * notifier, so onViewChanged looks up the views, attaches listeners and calls initViews. Callers
 * build the Intent through intent(...), put productType and productId extras on it and start it;
 * initExtras reads the same keys back, and does so again on setIntent.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.view.CustomScrollView;
import cc.android.supu.view.LoadingView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductDetailsActivity_ extends ProductDetailsActivity implements HasViews, OnViewChangedListener {

    /**
     * Extra keys shared by the builder setters and initExtras; both sides must use the same
     * string.
     */
    public final static String PRODUCT_TYPE_EXTRA = "productType";
    public final static String PRODUCT_ID_EXTRA = "productId";
    /**
     * Notifier owned by this instance; onCreate makes it current so the registration made during
     * creation lands here, and the setContentView overloads fire it.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaces, which is restored after
        // super.onCreate; registration in initViewListener reaches viewChangedNotifier_ only while
        // it is current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Extras are read before super.onCreate, so base onCreate code can already use
        // exchangeType and productId.
        initViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the previous notifier is restored, but onViewChanged still runs
        // because the overridden setContentView fires the instance field directly.
        setContentView(R.layout.activity_productdetails);
    }

    private void initViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the base call, because the lookups in onViewChanged need the new
        // content already in place.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Each entry point returns a builder aimed at ProductDetailsActivity_; the Fragment variants
     * also keep the fragment so startForResult delivers the result to it.
     */
    public static ProductDetailsActivity_.ProductDetailsIntentBuilder intent(Context context) {
        return new ProductDetailsActivity_.ProductDetailsIntentBuilder(context);
    }

    public static ProductDetailsActivity_.ProductDetailsIntentBuilder intent(Fragment fragment) {
        return new ProductDetailsActivity_.ProductDetailsIntentBuilder(fragment);
    }

    public static ProductDetailsActivity_.ProductDetailsIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new ProductDetailsActivity_.ProductDetailsIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key fallback for SDK levels below 5, where the platform does not dispatch
        // onBackPressed; only the first press (repeat count 0) triggers it, and the event still
        // goes on to super.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is read from the current content view; findViewById gives null for an id
        // missing from the layout, so any of these fields can be null.
        integralText = ((TextView) hasViews.findViewById(R.id.tv_integral));
        qqLabel = ((TextView) hasViews.findViewById(R.id.text_qq));
        introText = ((TextView) hasViews.findViewById(R.id.tv_intro));
        marketPriceText = ((TextView) hasViews.findViewById(R.id.tv_price_market));
        merchantJoinTimeText = ((TextView) hasViews.findViewById(R.id.tv_merchant_join_time));
        scrollView = ((CustomScrollView) hasViews.findViewById(R.id.sv));
        inventoryText = ((TextView) hasViews.findViewById(R.id.tv_inventory));
        productImage = ((SimpleDraweeView) hasViews.findViewById(R.id.sv_image));
        collectionIcon = ((ImageView) hasViews.findViewById(R.id.img_collection));
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        bannerLayout = ((RelativeLayout) hasViews.findViewById(R.id.banner_view));
        hoursLabel = ((TextView) hasViews.findViewById(R.id.text_business_hours));
        consumptionTipsView = ((WebView) hasViews.findViewById(R.id.consumption_tips));
        consumptionRemindsLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_consumption_reminds));
        collectionText = ((TextView) hasViews.findViewById(R.id.tv_collection));
        numberText = ((TextView) hasViews.findViewById(R.id.tv_number));
        detailWebView = ((WebView) hasViews.findViewById(R.id.product_detail_note));
        phoneLabel = ((TextView) hasViews.findViewById(R.id.text_phone));
        titleText = ((TextView) hasViews.findViewById(R.id.tv_title));
        detailLayout = ((RelativeLayout) hasViews.findViewById(R.id.detailLayout));
        joinTimeLabel = ((TextView) hasViews.findViewById(R.id.text_join_time));
        addressView = ((TextView) hasViews.findViewById(R.id.text_address));
        merchantQqText = ((TextView) hasViews.findViewById(R.id.tv_merchant_qq));
        merchantHoursText = ((TextView) hasViews.findViewById(R.id.tv_merchant_business_hours));
        submitButton = ((Button) hasViews.findViewById(R.id.btn_submit));
        tipsLayout = ((RelativeLayout) hasViews.findViewById(R.id.tipsLayout));
        merchantHeadImage = ((SimpleDraweeView) hasViews.findViewById(R.id.img_merchant_head));
        merchantPhoneText = ((TextView) hasViews.findViewById(R.id.tv_merchant_phone));
        merchantAddressText = ((TextView) hasViews.findViewById(R.id.tv_merchant_address));
        merchantTitleText = ((TextView) hasViews.findViewById(R.id.tv_merchant_title));
        // Views that only need a click handler are looked up into locals, and a listener is
        // attached only when the view exists, so a layout without that id is skipped instead of
        // throwing.
        View view_btnReduce = hasViews.findViewById(R.id.btn_reduce);
        if (view_btnReduce != null) {
            view_btnReduce.setOnClickListener(new ProductDetailsActivityClickListener(this));
        }
        View view_btnAdd = hasViews.findViewById(R.id.btn_add);
        if (view_btnAdd != null) {
            view_btnAdd.setOnClickListener(new ProductDetailsActivityAddClickListener(this));
        }
        View view_rlCollection = hasViews.findViewById(R.id.rl_collection);
        if (view_rlCollection != null) {
            view_rlCollection.setOnClickListener(new ProductDetailsActivityCollectionClickListener(this));
        }
        if (submitButton != null) {
            submitButton.setOnClickListener(new ProductDetailsActivitySubmitClickListener(this));
        }
        if (loadingView != null) {
            loadingView.setOnClickListener(new ProductDetailsActivityLoadingClickListener(this));
        }
        // Runs last, after every field and listener is set, so initViews may use any of them.
        initViews();
    }

    private void initExtras() {
        // With no extras bundle, or a missing key, the field keeps its earlier value; for example,
        // an intent carrying only productId leaves exchangeType unchanged.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(PRODUCT_TYPE_EXTRA)) {
                // The "productType" extra is stored in exchangeType.
                exchangeType = ((int) extras_.getInt(PRODUCT_TYPE_EXTRA));
            }
            if (extras_.containsKey(PRODUCT_ID_EXTRA)) {
                productId = extras_.getString(PRODUCT_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading the extras keeps the fields in step with a replacement intent; setIntent does
        // not re-run onCreate or onViewChanged.
        super.setIntent(newIntent);
        initExtras();
    }

    public static class ProductDetailsIntentBuilder
        extends ActivityIntentBuilder<ProductDetailsIntentBuilder>
    {

        /**
         * At most one of fragment and supportFragment is set, depending on which constructor ran;
         * both stay null for the Context constructor.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public ProductDetailsIntentBuilder(Context context) {
            super(context, ProductDetailsActivity_.class);
        }

        public ProductDetailsIntentBuilder(Fragment fragment) {
            // The fragment's activity is the Context the Intent is built against.
            super(fragment.getActivity(), ProductDetailsActivity_.class);
            this.fragment = fragment;
        }

        public ProductDetailsIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ProductDetailsActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The result is routed to the support fragment first, then to the platform fragment,
            // and otherwise to the context through the base builder, so onActivityResult fires on
            // whichever one launched the screen.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

        public ProductDetailsActivity_.ProductDetailsIntentBuilder productType(int productType) {
            // Returns this builder so calls can chain, e.g.
            // intent(ctx).productId("42").productType(1).start().
            return super.extra(PRODUCT_TYPE_EXTRA, productType);
        }

        public ProductDetailsActivity_.ProductDetailsIntentBuilder productId(String productId) {
            return super.extra(PRODUCT_ID_EXTRA, productId);
        }

        /**
         * withProductId, withProductType, channel and categoryId write the same extras as
         * productId and productType; for example, channel(3) sets "productType" to 3.
         */
        public ProductDetailsActivity_.ProductDetailsIntentBuilder withProductId(String productId) {
            return productId(productId);
        }

        public ProductDetailsActivity_.ProductDetailsIntentBuilder withProductType(int productType) {
            return productType(productType);
        }

        public ProductDetailsActivity_.ProductDetailsIntentBuilder channel(int productType) {
            return productType(productType);
        }

        public ProductDetailsActivity_.ProductDetailsIntentBuilder categoryId(int productType) {
            return productType(productType);
        }

    }

}

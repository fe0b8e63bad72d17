/*
 * Product-detail screen wired through AndroidAnnotations. onCreate registers this activity as a
 * view listener and copies up to four string extras (barcode, code, goods ID, single-pack ID) into
 * fields before the parent's onCreate. setContentView then notifies the listener, which binds the
 * detail layout's views, attaches the click handlers and finally calls initViews. setIntent reads
 * the extras again, and onActivityResult sends request code 100 to handleActivityResult.
 * IntentBuilder is the launch side: it writes the same four keys, under several alias method
 * names, and starts the screen from a context or a fragment.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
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
import cc.android.supu.view.CycleViewPager;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.MyListView;

import cn.iwgang.countdownview.CountdownView;

import com.facebook.drawee.view.SimpleDraweeView;
import cc.android.supu.view.CycleIndicator;
import com.supumall.view.TagCloudView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodDetailsActivity_
    extends GoodDetailsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by readExtras and IntentBuilder; a sender must use these exact strings or
     * the fields stay unset.
     */
    public final static String BARCODE_KEY = "barcode";
    public final static String CODE_KEY = "code";
    public final static String SINGLE_PACK_ID_KEY = "singlePackId";
    public final static String GOODS_ID_KEY = "goodsID";
    /**
     * Per-instance notifier; each setContentView overload fires it to run onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the static current one while init_ registers, then puts
        // the previous one back after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the extras are already in their fields when the parent's
        // setup runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout triggers onViewChanged; until then every view field is null.
        setContentView(R.layout.activity_good_details);
    }

    private void init_(Bundle savedInstanceState) {
        // Registration first, then extras, which the later view setup depends on.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static GoodDetailsActivity_.IntentBuilder intentFor(Context context) {
        return new GoodDetailsActivity_.IntentBuilder(context);
    }

    public static GoodDetailsActivity_.IntentBuilder intentFor(android.app.Fragment fragment) {
        return new GoodDetailsActivity_.IntentBuilder(fragment);
    }

    public static GoodDetailsActivity_.IntentBuilder intentFor(android.support.v4.app.Fragment supportFragment) {
        return new GoodDetailsActivity_.IntentBuilder(supportFragment);
    }

    /**
     * intent and intentBuilder simply delegate to intentFor; there is no intent overload for a
     * platform fragment.
     */
    public static GoodDetailsActivity_.IntentBuilder intent(Context context) {
        return intentFor(context);
    }

    public static GoodDetailsActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return intentFor(supportFragment);
    }

    public static GoodDetailsActivity_.IntentBuilder intentBuilder(Context context) {
        return intentFor(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5, onBackPressed is not called for the back key by the platform, so the first
        // press (repeat count 0) calls it here before normal handling.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == android.view.KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id in the inflated layout; an id that is missing from the
        // layout leaves that field null.
        noStockText = ((TextView) hasViews.findViewById(R.id.tv_noStock));
        productDateText = ((TextView) hasViews.findViewById(R.id.tv_product_date));
        dateLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_date));
        collectionImage = ((ImageView) hasViews.findViewById(R.id.img_collection));
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        priceText = ((TextView) hasViews.findViewById(R.id.tv_price));
        commentLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_comment));
        discountText = ((TextView) hasViews.findViewById(R.id.tv_discount));
        countryLogo = ((SimpleDraweeView) hasViews.findViewById(R.id.img_country_logo));
        suitNumText = ((TextView) hasViews.findViewById(R.id.tv_suit_num));
        container = ((RelativeLayout) hasViews.findViewById(R.id.rl_zz));
        addCartButton = ((Button) hasViews.findViewById(R.id.btn_add_cart));
        activityView = ((LinearLayout) hasViews.findViewById(R.id.view_activity));
        countdownView = ((CountdownView) hasViews.findViewById(R.id.item_time));
        countryMoreText = ((TextView) hasViews.findViewById(R.id.tv_country_more));
        promotionLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_promotion));
        activityLabelCloud = ((TagCloudView) hasViews.findViewById(R.id.tc_activity_label));
        commentListView = ((MyListView) hasViews.findViewById(R.id.lv_comment));
        mobileImage = ((ImageView) hasViews.findViewById(R.id.img_mobile));
        singleRecycler = ((RecyclerView) hasViews.findViewById(R.id.rv_single));
        countryText = ((TextView) hasViews.findViewById(R.id.tv_country));
        detailWebView = ((WebView) hasViews.findViewById(R.id.goods_detail_note));
        activityText = ((TextView) hasViews.findViewById(R.id.tv_activity));
        activityListView = ((MyListView) hasViews.findViewById(R.id.activityLV));
        tzTitleText = ((TextView) hasViews.findViewById(R.id.tv_tz_title));
        commentTitleText = ((TextView) hasViews.findViewById(R.id.tv_comment_title));
        titleText = ((TextView) hasViews.findViewById(R.id.tv_title));
        brandNameText = ((TextView) hasViews.findViewById(R.id.tv_brand_name));
        marketPriceText = ((TextView) hasViews.findViewById(R.id.tv_price_market));
        bondedImage = ((ImageView) hasViews.findViewById(R.id.img_bonded));
        activityLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_activity));
        brandDesText = ((TextView) hasViews.findViewById(R.id.tv_brand_des));
        packageSaleRecycler = ((RecyclerView) hasViews.findViewById(R.id.rv_package_sale));
        brandLogo = ((SimpleDraweeView) hasViews.findViewById(R.id.img_brand_logo));
        scrollView = ((CustomScrollView) hasViews.findViewById(R.id.sv));
        saveDateText = ((TextView) hasViews.findViewById(R.id.tv_save_date));
        bannerView = ((RelativeLayout) hasViews.findViewById(R.id.banner_view));
        suitLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_suit));
        guidanceIndicator = ((CycleIndicator) hasViews.findViewById(R.id.guidance_indicator));
        cartLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_cart));
        countryLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_country));
        attributeText = ((TextView) hasViews.findViewById(R.id.tv_attribute));
        activityArrow = ((ImageView) hasViews.findViewById(R.id.img_activity_arrow));
        bannerPager = ((CycleViewPager) hasViews.findViewById(R.id.bannerPager));
        labelSuitText = ((TextView) hasViews.findViewById(R.id.tv_label_suit));
        {
            // Some handlers go on views that are not kept in fields and are only looked up here;
            // each listener is given this activity.
            View view = hasViews.findViewById(R.id.ll_activity_title);
            if (view!= null) {
                view.setOnClickListener(new ActivityTitleClickListener(this));
            }
        }
        {
            // Views that are kept in fields reuse the just-bound reference, and the null check
            // skips the listener when the layout lacks that view.
            if (suitLayout!= null) {
                suitLayout.setOnClickListener(new SuitClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_attribute);
            if (view!= null) {
                view.setOnClickListener(new AttributeClickListener(this));
            }
        }
        {
            View viewCollectionLayout = hasViews.findViewById(R.id.rl_collection);
            if (viewCollectionLayout!= null) {
                viewCollectionLayout.setOnClickListener(new CollectionClickListener(this));
            }
        }
        {
            if (commentLayout!= null) {
                commentLayout.setOnClickListener(new CommentClickListener(this));
            }
        }
        {
            if (addCartButton!= null) {
                addCartButton.setOnClickListener(new AddCartClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_cart);
            if (view!= null) {
                view.setOnClickListener(new CartClickListener(this));
            }
        }
        {
            if (promotionLayout!= null) {
                promotionLayout.setOnClickListener(new PromotionClickListener(this));
            }
        }
        {
            if (countryMoreText!= null) {
                countryMoreText.setOnClickListener(new CountryMoreClickListener(this));
            }
        }
        // Runs last, after all fields are bound and all click handlers are attached.
        initViews();
    }

    private void readExtras() {
        // Each key is copied only if present. For example, an intent carrying only goodsID updates
        // goodsId, while barcode, code and singlePackId keep their earlier values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(BARCODE_KEY)) {
                this.barcode = extras_.getString(BARCODE_KEY);
            }
            if (extras_.containsKey(CODE_KEY)) {
                this.code = extras_.getString(CODE_KEY);
            }
            if (extras_.containsKey(GOODS_ID_KEY)) {
                this.goodsId = extras_.getString(GOODS_ID_KEY);
            }
            if (extras_.containsKey(SINGLE_PACK_ID_KEY)) {
                this.singlePackId = extras_.getString(SINGLE_PACK_ID_KEY);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so the fields follow an intent handed in later, not just the
        // launching one.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent handles the result first; this class then acts only on request 100.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // For request 100, handleActivityResult runs whatever the resultCode is and without
            // looking at data; any other request code does nothing more here.
            case 100:
                handleActivityResult();
                break;
            default:
                break;
        }
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<GoodDetailsActivity_.IntentBuilder>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder(Context context) {
            super(context, GoodDetailsActivity_.class);
        }

        public IntentBuilder(android.app.Fragment fragment) {
            // Uses the fragment's host activity as the context, so the fragment must be attached
            // when the builder is made.
            super(fragment.getActivity(), GoodDetailsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), GoodDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is tried first, then the platform fragment, so the result
            // returns to the fragment that started the screen; with neither, the base builder
            // starts from its context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

        public GoodDetailsActivity_.IntentBuilder setBarcode(String barcode) {
            return super.extra(BARCODE_KEY, barcode);
        }

        public GoodDetailsActivity_.IntentBuilder setCode(String code) {
            return super.extra(CODE_KEY, code);
        }

        public GoodDetailsActivity_.IntentBuilder setGoodsId(String goodsId) {
            return super.extra(GOODS_ID_KEY, goodsId);
        }

        public GoodDetailsActivity_.IntentBuilder setSinglePackId(String singlePackId) {
            return super.extra(SINGLE_PACK_ID_KEY, singlePackId);
        }

        /**
         * From here on every method is an alias. goodsId, data, withData and linkData set
         * GOODS_ID_KEY; goodsCode, withCode and code set CODE_KEY; singlePackId, withSinglePackId,
         * packageId and packageMandatedId set SINGLE_PACK_ID_KEY. Aliases of one key overwrite
         * each other, so the last call wins.
         */
        public GoodDetailsActivity_.IntentBuilder goodsId(String goodsId) {
            return setGoodsId(goodsId);
        }

        public GoodDetailsActivity_.IntentBuilder goodsCode(String code) {
            return setCode(code);
        }

        public GoodDetailsActivity_.IntentBuilder withCode(String code) {
            return setCode(code);
        }

        public GoodDetailsActivity_.IntentBuilder singlePackId(String singlePackId) {
            return setSinglePackId(singlePackId);
        }

        public GoodDetailsActivity_.IntentBuilder withSinglePackId(String singlePackId) {
            return setSinglePackId(singlePackId);
        }

        public GoodDetailsActivity_.IntentBuilder packageId(String packageId) {
            return setSinglePackId(packageId);
        }

        public GoodDetailsActivity_.IntentBuilder code(String code) {
            return setCode(code);
        }

        public GoodDetailsActivity_.IntentBuilder data(String goodsId) {
            return setGoodsId(goodsId);
        }

        public GoodDetailsActivity_.IntentBuilder withData(String goodsId) {
            return setGoodsId(goodsId);
        }

        public GoodDetailsActivity_.IntentBuilder linkData(String goodsId) {
            return setGoodsId(goodsId);
        }

        public GoodDetailsActivity_.IntentBuilder packageMandatedId(String packageId) {
            return setSinglePackId(packageId);
        }

    }

}

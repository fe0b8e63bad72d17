/*
 * Subclass of GlobalActivity that reads its launch extras into inherited fields, binds the
 * inherited view fields after the layout is set, and offers a builder for starting it. onCreate
 * installs its own notifier, registers itself and reads the extras, runs the parent onCreate,
 * restores the previous notifier, then sets activity_global. Each setContentView fires
 * onViewChanged, which looks up the views and calls init(). So the extras are in place before
 * init() runs, and the views are bound only once content exists.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.bean.CountryBean;
import cc.android.supu.view.CycleIndicator;
import cc.android.supu.view.CycleViewPager;
import cc.android.supu.view.LoadingView;

import cc.android.supu.view.CycleIndicator;
import com.supumall.view.FlexboxLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GlobalActivity_
    extends GlobalActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by the builder, which writes them, and initViews, which reads them.
     */
    public final static String FIRST_SHOW = "firstShow";
    public final static String CATEGORY_ID = "categoryId";
    public final static String BEAN = "bean";
    public final static String CATEGORY_NAME = "categoryName";
    /**
     * Per-activity notifier that only this activity's setContentView overloads fire.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, the registration in init_ attaches this activity to it.
        // The previous one is put back after super.onCreate, so the swap lasts only for this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged, which binds the views and runs init().
        setContentView(cc.android.supu.R.layout.activity_global);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initViews();
    }

    /**
     * Every setContentView overload notifies, so setting content again rebinds all view fields and
     * calls init() again.
     */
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

    /**
     * Entry points for launching. The fragment variants let startForResult deliver the result to
     * that fragment.
     */
    public static GlobalActivityIntentBuilder intent(Context context) {
        return new GlobalActivityIntentBuilder(context);
    }

    public static GlobalActivityIntentBuilder intent(android.app.Fragment fragment) {
        return new GlobalActivityIntentBuilder(fragment);
    }

    public static GlobalActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new GlobalActivityIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5 is a first, non-repeated back press routed to onBackPressed
        // by hand. The key is then still passed to the superclass.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0)
            {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the id is missing from the current layout, and the field
        // then stays null. Several field names differ from their ids, such as flexToggle, which
        // comes from rl_open.
        categoryLayout = ((LinearLayout) hasViews.findViewById(cc.android.supu.R.id.ll_category));
        brandLayout = ((LinearLayout) hasViews.findViewById(cc.android.supu.R.id.ll_brand));
        flexToggle = ((RelativeLayout) hasViews.findViewById(cc.android.supu.R.id.rl_open));
        loadingView = ((LoadingView) hasViews.findViewById(cc.android.supu.R.id.loading));
        selectedText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_brand_name));
        bannerLayout = ((RelativeLayout) hasViews.findViewById(cc.android.supu.R.id.banner_view));
        tabList = ((RecyclerView) hasViews.findViewById(cc.android.supu.R.id.rv_category));
        refreshLayout = ((PtrFrameLayout) hasViews.findViewById(cc.android.supu.R.id.ptr_refresh));
        tabHeader = ((View) hasViews.findViewById(cc.android.supu.R.id.view_header));
        tab2Text = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_category_title));
        toggleIcon = ((ImageView) hasViews.findViewById(cc.android.supu.R.id.img_open));
        subPager = ((ViewPager) hasViews.findViewById(cc.android.supu.R.id.vp_brand));
        bannerIndicator = ((CycleIndicator) hasViews.findViewById(cc.android.supu.R.id.banner_indicator));
        subIndicator = ((CycleIndicator) hasViews.findViewById(cc.android.supu.R.id.indicator));
        goodsList = ((RecyclerView) hasViews.findViewById(cc.android.supu.R.id.rv_goods_list));
        bannerPager = ((CycleViewPager) hasViews.findViewById(cc.android.supu.R.id.bannerPager));
        flexLayout = ((FlexboxLayout) hasViews.findViewById(cc.android.supu.R.id.fl_category));
        tab1Text = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_brand_title));
        // init() runs only after every view field has been assigned.
        init();
    }

    /**
     * Copies each extra that is present into its field; absent keys, or no extras at all, leave
     * the field as it was. FIRST_SHOW fills sourceType and CATEGORY_NAME fills title.
     */
    private void initViews() {
        Intent intent = getIntent();
        Bundle extras_ = intent.getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(BEAN)) {
                country = ((CountryBean)(extras_.getSerializable(BEAN)));
            }
            if (extras_.containsKey(CATEGORY_ID)) {
                categoryId = extras_.getString(CATEGORY_ID);
            }
            if (extras_.containsKey(FIRST_SHOW)) {
                sourceType = extras_.getString(FIRST_SHOW);
            }
            if (extras_.containsKey(CATEGORY_NAME)) {
                title = extras_.getString(CATEGORY_NAME);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent re-reads the extras but does not rebind the views or call init().
        super.setIntent(newIntent);
        initViews();
    }

    /**
     * Fluent builder that writes the extras under this class's keys and starts GlobalActivity_.
     */
    public static class GlobalActivityIntentBuilder
        extends ActivityIntentBuilder<GlobalActivityIntentBuilder>
    {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public GlobalActivityIntentBuilder(Context context) {
            super(context, GlobalActivity_.class);
        }

        /**
         * The fragment's activity supplies the context, so the fragment must be attached when this
         * builder is created.
         */
        public GlobalActivityIntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), GlobalActivity_.class);
            this.fragment = fragment;
        }

        public GlobalActivityIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), GlobalActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment wins over a platform fragment; with neither, the library's own
            // start is used.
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

        /**
         * Each setter stores one extra and returns the builder for chaining.
         */
        public GlobalActivityIntentBuilder bean(CountryBean bean) {
            return super.extra(BEAN, bean);
        }

        public GlobalActivityIntentBuilder categoryId(String categoryId) {
            return super.extra(CATEGORY_ID, categoryId);
        }

        public GlobalActivityIntentBuilder firstShow(String firstShow) {
            return super.extra(FIRST_SHOW, firstShow);
        }

        public GlobalActivityIntentBuilder categoryName(String categoryName) {
            return super.extra(CATEGORY_NAME, categoryName);
        }

        /**
         * Same as bean(); both write the BEAN key.
         */
        public GlobalActivityIntentBuilder country(CountryBean bean) {
            return bean(bean);
        }

    }

}

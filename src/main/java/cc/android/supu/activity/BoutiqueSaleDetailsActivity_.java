/*
 * Reads the sale extra before the parent's onCreate, then sets the layout. The resulting
 * view-change notice binds the loading view, the list and the refresh layout, then calls init,
 * which sends the first request. Every setContentView overload ends in that notice, and a
 * replacing intent re-reads the extra through setIntent. The static factories and the nested
 * builder produce the intent that carries the sale, and the builder returns results to whichever
 * fragment built it.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.bean.BoutiqueSaleBean;
import cc.android.supu.view.LoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that reads the sale extra and binds the views of BoutiqueSaleDetailsActivity. Start this
 * class through intent(...) or intentFor(...), since only here are the fields filled and init()
 * called.
 */
public final class BoutiqueSaleDetailsActivity_ extends BoutiqueSaleDetailsActivity implements HasViews, OnViewChangedListener {

    public final static String BOUTIQUE_SALE_BEAN_EXTRA = "boutiqueSaleBean";
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while init_ registers, then restores the previous
        // one so other screens' registrations are untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Extras are read before the content is set, so init() has the sale for the first request.
        setContentView(cc.android.supu.R.layout.activity_boutiquesale);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Each overload notifies after setting the content; a second call rebinds the three views and
     * runs init again, which sends another first-page request.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public static BoutiqueSaleDetailsIntentBuilder intent(Context context) {
        return new BoutiqueSaleDetailsIntentBuilder(context);
    }

    public static BoutiqueSaleDetailsIntentBuilder intent(Fragment fragment) {
        return new BoutiqueSaleDetailsIntentBuilder(fragment);
    }

    public static BoutiqueSaleDetailsIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new BoutiqueSaleDetailsIntentBuilder(fragment);
    }

    /**
     * intentFor and createIntentBuilder both return the same builder as intent(context).
     */
    public static BoutiqueSaleDetailsIntentBuilder intentFor(Context context) {
        return intent(context);
    }

    public static BoutiqueSaleDetailsIntentBuilder createIntentBuilder(Context context) {
        return intent(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed dispatch exists only from SDK 5, so below that a first, unrepeated back
        // press calls it here; the key still goes on to super.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only these three views are bound, and init runs right after, so they are ready for it.
        loadingView = ((LoadingView) hasViews.findViewById(cc.android.supu.R.id.loading));
        recyclerView = ((RecyclerView) hasViews.findViewById(cc.android.supu.R.id.rv_boutique_sale));
        ptrLayout = ((PtrFrameLayout) hasViews.findViewById(cc.android.supu.R.id.ptr_refresh));
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(BOUTIQUE_SALE_BEAN_EXTRA)) {
                // The extra is read as a Serializable and cast; a missing key leaves
                // boutiqueSaleBean as it was, which is null on a first start.
                boutiqueSaleBean = ((BoutiqueSaleBean) extras_.getSerializable(BOUTIQUE_SALE_BEAN_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading the extras swaps in the new intent's sale, but no request is sent for it
        // here.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class BoutiqueSaleDetailsIntentBuilder
        extends ActivityIntentBuilder<BoutiqueSaleDetailsIntentBuilder>
    {

        /**
         * At most one of these is set, by the fragment constructors; both stay null for a context.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public BoutiqueSaleDetailsIntentBuilder(Context context) {
            super(context, BoutiqueSaleDetailsActivity_.class);
        }

        public BoutiqueSaleDetailsIntentBuilder(Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), BoutiqueSaleDetailsActivity_.class);
            this.fragment = fragment;
        }

        public BoutiqueSaleDetailsIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BoutiqueSaleDetailsActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A result goes back to the fragment that built the intent when there is one,
            // otherwise to the activity through the base builder.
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

        public BoutiqueSaleDetailsIntentBuilder boutiqueSaleBean(BoutiqueSaleBean boutiqueSaleBean) {
            // Stores the bean under the key injectExtras_ reads, and each alias below calls this
            // method.
            return super.extra(BOUTIQUE_SALE_BEAN_EXTRA, boutiqueSaleBean);
        }

        // The callers' other names for the same sale extra.
        public BoutiqueSaleDetailsIntentBuilder bean(BoutiqueSaleBean bean) { return boutiqueSaleBean(bean); }
        public BoutiqueSaleDetailsIntentBuilder boutiqueSale(BoutiqueSaleBean bean) { return boutiqueSaleBean(bean); }
        public BoutiqueSaleDetailsIntentBuilder saleBean(BoutiqueSaleBean bean) { return boutiqueSaleBean(bean); }
        public BoutiqueSaleDetailsIntentBuilder sale(BoutiqueSaleBean bean) { return boutiqueSaleBean(bean); }
        public BoutiqueSaleDetailsIntentBuilder withSaleBean(BoutiqueSaleBean bean) { return boutiqueSaleBean(bean); }

    }

}

/*
 * Adds the wiring behind BoutiqueSalesActivity. It fills defaultTitle from resources and saleBean
 * from the boutiqueSaleBean extra before the parent's onCreate, then inflates
 * activity_boutiquesales. That inflation triggers onViewChanged, which looks up the annotated
 * views, attaches listeners to the four click targets and calls initData, so the first load starts
 * only once every view field is set. setIntent re-reads the extra, which is how the parent's
 * onNewIntent picks up a new sale. The nested builder carries the sale as a serializable extra and
 * launches from a context or either fragment type.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.BoutiqueSaleBean;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BoutiqueSalesActivity_
    extends BoutiqueSalesActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Written by the builder's saleBean method and read by readExtras.
     */
    public final static String EXTRA_BOUTIQUE_SALE_BEAN = "boutiqueSaleBean";
    /**
     * Current only while init_ registers this activity; afterwards it delivers the notifications
     * from setContentView.
     */
    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();

    public static BoutiqueSalesIntentBuilder_ intent(Fragment fragment) {
        return new BoutiqueSalesIntentBuilder_(fragment);
    }

    public static BoutiqueSalesIntentBuilder_ intent(Context context) {
        return new BoutiqueSalesIntentBuilder_(context);
    }

    public static BoutiqueSalesIntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new BoutiqueSalesIntentBuilder_(supportFragment);
    }

    /**
     * Runs before super.onCreate, so defaultTitle and saleBean are set well before initData reads
     * them.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        defaultTitle = resources_.getString(R.string.boutique_sale);
        readExtras();
    }

    /**
     * An Intent without the key leaves saleBean unchanged, so on a new Intent the previous sale is
     * kept.
     */
    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_BOUTIQUE_SALE_BEAN)) {
                saleBean = ((BoutiqueSaleBean) extras_.getSerializable(EXTRA_BOUTIQUE_SALE_BEAN));
            }
        }
    }

    @Override
    public void loadInBackground() {
        // The parent's loadInBackground runs on BackgroundExecutor, and any Throwable goes to the
        // default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 400, "") {


            public void execute() {
                try {
                    BoutiqueSalesActivity_.super.loadInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes init_ register with notifier_. The previous notifier comes back after
        // super.onCreate, where the parent has already set its theme.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(notifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Triggers onViewChanged, so initData and its first request run from this call.
        setContentView(R.layout.activity_boutiquesales);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before Eclair, the first back press is routed to onBackPressed by hand.
        if ((SdkVersionHelper.getSdkInt() < VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        layoutToggle = ((TextView) hasViews.findViewById(R.id.layout_toggle));
        refreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.sales_content_layer));
        contentContainer = ((RelativeLayout) hasViews.findViewById(R.id.content_container));
        sortTextTwo = ((TextView) hasViews.findViewById(R.id.sort_text_two));
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.boutiquesales_recyclerview));
        sortTextOne = ((TextView) hasViews.findViewById(R.id.sort_text_one));
        emptyView = ((LinearLayout) hasViews.findViewById(R.id.empty_view));
        loadingView = ((LinearLayout) hasViews.findViewById(R.id.loading_view));
        toolbarLayout = ((LinearLayout) hasViews.findViewById(R.id.boutiquesales_toolbar));
        errorView = ((LinearLayout) hasViews.findViewById(R.id.error_view));
        // The error view and the three containers listed in onViewClicked's @Click each get a
        // listener built with this activity, and a target missing from the layout is skipped.
        if (errorView!= null) {
            errorView.setOnClickListener(new BoutiqueSalesBackClickListener(this));
        }
        View view;
        view = hasViews.findViewById(R.id.layout_toggle_container);
        if (view!= null) {
            view.setOnClickListener(new BoutiqueSalesSortClickListener(this));
        }
        view = hasViews.findViewById(R.id.sort_one_container);
        if (view!= null) {
            view.setOnClickListener(new BoutiqueSalesSortOneClickListener(this));
        }
        view = hasViews.findViewById(R.id.sort_two_container);
        if (view!= null) {
            view.setOnClickListener(new BoutiqueSalesSortTwoClickListener(this));
        }
        // Called last, once every field above is assigned, so setupLayout, updateLayoutManager and
        // refresh find their views.
        initData();
    }

    /**
     * Each variant notifies after the content is set, so onViewChanged rebinds the fields for
     * whichever layout was installed.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Keeps saleBean in step with the newest Intent; the parent's onNewIntent relies on this
        // before it reads the sale.
        super.setIntent(newIntent);
        readExtras();
    }

    /**
     * Builds an Intent for BoutiqueSalesActivity_ and routes any result back to the fragment it
     * was created from.
     */
    public static class BoutiqueSalesIntentBuilder_
        extends ActivityIntentBuilder<BoutiqueSalesActivity_.BoutiqueSalesIntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public BoutiqueSalesIntentBuilder_(android.content.Context context) {
            super(context, BoutiqueSalesActivity_.class);
        }

        public BoutiqueSalesIntentBuilder_(android.app.Fragment fragment) {
            // The fragment's host activity serves as the Intent's context.
            super(fragment.getActivity(), BoutiqueSalesActivity_.class);
            fragment_ = fragment;
        }

        public BoutiqueSalesIntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BoutiqueSalesActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * readExtras reads the sale back with getSerializable and casts it to BoutiqueSaleBean.
         */
        public BoutiqueSalesActivity_.BoutiqueSalesIntentBuilder_ saleBean(BoutiqueSaleBean saleBean) {
            return super.extra(EXTRA_BOUTIQUE_SALE_BEAN, saleBean);
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is tried first, then the framework fragment, and the plain
            // context only when neither was given.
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

    }
}

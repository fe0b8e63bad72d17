/*
 * Binds the views and click handlers of BoutiqueSaleGoodsActivity once its layout is set, and
 * offers static builders that launch it. onCreate makes this instance's notifier current while it
 * registers itself as a listener and while the parent's onCreate runs, then restores the previous
 * notifier and sets the layout. Every setContentView overload fires the notifier, which calls
 * onViewChanged. onViewChanged looks views up by id into the parent's fields, attaches the three
 * click listeners and calls init(). The intent builders remember the fragment that created them,
 * so a result goes back to that fragment.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.android.supu.view.LoadingView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BoutiqueSaleGoodsActivity_ extends BoutiqueSaleGoodsActivity implements HasViews, OnViewChangedListener {

    /**
     * Belongs to this instance only; it is fired after each content change so that the view fields
     * follow the current layout.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration below must happen while this notifier is current, or this activity
        // would be attached to whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent's onCreate has returned, so views are bound and
        // init() runs after the parent has finished creating.
        setContentView(cc.android.supu.R.layout.activity_boutiquesale_goods);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * All three overloads notify, so views are bound again however the content is replaced.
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

    public static BoutiqueSaleGoodsIntentBuilder intent(Context context) {
        return new BoutiqueSaleGoodsIntentBuilder(context);
    }

    public static BoutiqueSaleGoodsIntentBuilder intent(Fragment fragment) {
        return new BoutiqueSaleGoodsIntentBuilder(fragment);
    }

    public static BoutiqueSaleGoodsIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new BoutiqueSaleGoodsIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the platform does not route the back key to onBackPressed, so it is
        // called here on the first press only (repeat count 0). The event still goes on to super.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast directly: an id that is missing from the layout leaves the field
        // null, and a view of the wrong type throws ClassCastException.
        switchText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_switch));
        salesImage = ((ImageView) hasViews.findViewById(cc.android.supu.R.id.img_sales));
        salesText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_sales));
        discountImage = ((ImageView) hasViews.findViewById(cc.android.supu.R.id.img_discount));
        loadingView = ((LoadingView) hasViews.findViewById(cc.android.supu.R.id.loading));
        discountText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_discount));
        refreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(cc.android.supu.R.id.srl_boutique_sale));
        recyclerView = ((RecyclerView) hasViews.findViewById(cc.android.supu.R.id.rv_boutique_sale));
        {
            // The null checks let a layout without these containers skip their listeners instead
            // of failing.
            View view = hasViews.findViewById(cc.android.supu.R.id.rl_switch);
            if (view!= null) {
                view.setOnClickListener(new BoutiqueSaleGoodsViewClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(cc.android.supu.R.id.rl_sales);
            if (view!= null) {
                view.setOnClickListener(new BoutiqueSaleSalesClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(cc.android.supu.R.id.rl_discount);
            if (view!= null) {
                view.setOnClickListener(new BoutiqueSaleDiscountClickListener(this));
            }
        }
        // init() is called last, so it can use every bound field and every listener set above.
        init();
    }

    public static class BoutiqueSaleGoodsIntentBuilder
        extends ActivityIntentBuilder<BoutiqueSaleGoodsIntentBuilder>
    {

        /**
         * At most one of these is set, depending on which constructor was used; both stay null for
         * the Context constructor.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public BoutiqueSaleGoodsIntentBuilder(Context context) {
            super(context, BoutiqueSaleGoodsActivity_.class);
        }

        public BoutiqueSaleGoodsIntentBuilder(Fragment fragment) {
            // The fragment's host activity serves as the context used to build the intent.
            super(fragment.getActivity(), BoutiqueSaleGoodsActivity_.class);
            this.fragment = fragment;
        }

        public BoutiqueSaleGoodsIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BoutiqueSaleGoodsActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is checked first, then the platform fragment, and otherwise the
            // plain context start is used. This way onActivityResult reaches the fragment that
            // built the intent rather than its activity.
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

    }

}

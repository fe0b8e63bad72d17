/*
 * Binds BondedAreaHomeActivity to its layout. onCreate makes this instance's notifier current,
 * registers this activity on it, runs the parent's onCreate, restores the previous notifier and
 * then sets the layout. Setting the layout fires onViewChanged, which binds the nine view fields
 * by id and calls initViews, so the parent's chain of network requests starts within onCreate. The
 * nested builder only starts the activity, from a context or from either kind of fragment, and
 * adds no extras.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cc.android.supu.view.CycleViewPager;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.MyListView;
import cc.android.supu.view.MyScrollview;

import cc.android.supu.view.CycleIndicator;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BondedAreaHomeActivity_ extends BondedAreaHomeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Private notifier that every setContentView overload fires after the content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BondedAreaHomeActivity_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in init_ goes to this instance's notifier because that notifier is made
        // current first; the previous one is restored once the parent's onCreate returns.
        OnViewChangedNotifier onViewChangedNotifier_previous = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_previous);
        // Called after the parent's onCreate, so the views are bound and loading begins only once
        // that has finished.
        setContentView(cc.android.supu.R.layout.activity_bondedarea_home);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Calling any setContentView again binds the fields again and calls initViews again, which
        // also sends the banner request again.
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

    public static BondedAreaHomeActivity_.BondedAreaHomeIntentBuilder builder(Context context) {
        return new BondedAreaHomeActivity_.BondedAreaHomeIntentBuilder(context);
    }

    public static BondedAreaHomeActivity_.BondedAreaHomeIntentBuilder builder(Fragment fragment) {
        return new BondedAreaHomeActivity_.BondedAreaHomeIntentBuilder(fragment);
    }

    public static BondedAreaHomeActivity_.BondedAreaHomeIntentBuilder builder(android.support.v4.app.Fragment supportFragment) {
        return new BondedAreaHomeActivity_.BondedAreaHomeIntentBuilder(supportFragment);
    }

    public static BondedAreaHomeActivity_.BondedAreaHomeIntentBuilder intent(Context context) {
        return builder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, the first back key-down calls onBackPressed; the parent still
        // handles the key afterwards.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field names differ from the layout ids (banner_view, guidance_indicator, sv_main and
        // others), so renaming an id has to be matched here. A missing id leaves its field null,
        // and setupViews dereferences several of these fields.
        bannerContainer = ((RelativeLayout) hasViews.findViewById(cc.android.supu.R.id.banner_view));
        bannerPager = ((CycleViewPager) hasViews.findViewById(cc.android.supu.R.id.bannerPager));
        nyuanContainer = ((LinearLayout) hasViews.findViewById(cc.android.supu.R.id.ll_nyuan));
        scrollView = ((MyScrollview) hasViews.findViewById(cc.android.supu.R.id.sv_main));
        nyuanList = ((RecyclerView) hasViews.findViewById(cc.android.supu.R.id.rv_nyuan));
        boutiqueList = ((MyListView) hasViews.findViewById(cc.android.supu.R.id.lv_boutique));
        loadingView = ((LoadingView) hasViews.findViewById(cc.android.supu.R.id.loading));
        bannerIndicator = ((CycleIndicator) hasViews.findViewById(cc.android.supu.R.id.guidance_indicator));
        categoryList = ((RecyclerView) hasViews.findViewById(cc.android.supu.R.id.rv_category));
        // Must follow all the lookups, because setupViews uses bannerContainer, boutiqueList,
        // categoryList, nyuanList and loadingView.
        initViews();
    }

    public static class BondedAreaHomeIntentBuilder
        extends ActivityIntentBuilder<BondedAreaHomeActivity_.BondedAreaHomeIntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public BondedAreaHomeIntentBuilder(Context context) {
            super(context, BondedAreaHomeActivity_.class);
        }

        public BondedAreaHomeIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BondedAreaHomeActivity_.class);
            supportFragment = fragment;
        }

        public BondedAreaHomeIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), BondedAreaHomeActivity_.class);
            this.fragment = fragment;
        }

        /**
         * Starts from the support fragment if one was given, otherwise from the platform fragment,
         * otherwise from the context, so the result reaches whichever fragment built the intent.
         */
        @Override
        public void startForResult(int requestCode) {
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

/*
 * Subclass that binds OverseasDirectPurchaseActivity to its layout and offers a builder for
 * starting it. onCreate registers this instance with a notifier around the parent onCreate and
 * then sets the layout. Each setContentView override fires the notifier, so onViewChanged looks up
 * the refresh layout, grid and loading view and then calls init, which starts the banner request.
 * No intent extras are read.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OverseasDirectPurchaseActivity_
    extends OverseasDirectPurchaseActivity
    implements HasViews, OnViewChangedListener
{ private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier(); @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while init_ and the parent onCreate run, so the
        // registration in init_ lands on this instance's notifier. The previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged, so init and its network calls run only
        // after the views exist.
        setContentView(R.layout.activity_overseas_direct_purchase);
        
    }

    private void init_(Bundle savedInstanceState) {
        // Registration makes onViewChanged the callback this activity's notifier invokes after
        // each layout change.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every later setContentView call runs onViewChanged again, which calls init and sends
        // another banner request.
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

    public static OverseasDirectPurchaseActivity_.OverseasDirectPurchaseIntentBuilder intent(Context context) {
        return new OverseasDirectPurchaseActivity_.OverseasDirectPurchaseIntentBuilder(context);
    }

    public static OverseasDirectPurchaseActivity_.OverseasDirectPurchaseIntentBuilder intent(Fragment fragment) {
        return new OverseasDirectPurchaseActivity_.OverseasDirectPurchaseIntentBuilder(fragment);
    }

    public static OverseasDirectPurchaseActivity_.OverseasDirectPurchaseIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new OverseasDirectPurchaseActivity_.OverseasDirectPurchaseIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK versions below 5 does a first, non-repeated back key press call
        // onBackPressed. The event is still passed on to the parent.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All three views are bound before init because setupViews configures each of them.
        refreshLayout = ((PtrFrameLayout) hasViews.findViewById(R.id.ptr_refresh));
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.rv_goods_list));
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        init();
    }

    /**
     * Builds the intent for OverseasDirectPurchaseActivity_. When it is created from a fragment,
     * it keeps that fragment so results return to it.
     */
    public static class OverseasDirectPurchaseIntentBuilder
        extends ActivityIntentBuilder<OverseasDirectPurchaseActivity_.OverseasDirectPurchaseIntentBuilder>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public OverseasDirectPurchaseIntentBuilder(Context context) {
            super(context, OverseasDirectPurchaseActivity_.class);
        }

        public OverseasDirectPurchaseIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OverseasDirectPurchaseActivity_.class);
            fragmentSupport_ = fragment;
        }

        public OverseasDirectPurchaseIntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), OverseasDirectPurchaseActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment takes precedence over a platform fragment. With neither, the base
            // builder starts the activity from its context.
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

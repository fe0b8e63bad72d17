/*
 * Subclass that binds OverseasHomeActivity to its layout, hooks up the country image taps and
 * offers a builder for starting it. onCreate registers this instance with a notifier around the
 * parent onCreate and then sets the layout. Each setContentView override fires the notifier, and
 * onViewChanged looks up the eight views, attaches click listeners that forward to onCountryClick,
 * and then calls init. No intent extras are read.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cc.android.supu.R;
import cc.android.supu.view.CycleViewPager;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.MyListView;

import cc.android.supu.view.CycleIndicator;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OverseasHomeActivity_
    extends OverseasHomeActivity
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
        // Setting the layout last triggers onViewChanged, so the views are bound before init sizes
        // them and starts the banner request.
        setContentView(R.layout.activity_overseas_home);
        
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every later setContentView call runs onViewChanged again, which rebinds the views and
        // listeners and calls init once more.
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

    public static OverseasHomeActivity_.OverseasHomeIntentBuilder intent(Context context) {
        return new OverseasHomeActivity_.OverseasHomeIntentBuilder(context);
    }

    public static OverseasHomeActivity_.OverseasHomeIntentBuilder intent(Fragment fragment) {
        return new OverseasHomeActivity_.OverseasHomeIntentBuilder(fragment);
    }

    public static OverseasHomeActivity_.OverseasHomeIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new OverseasHomeActivity_.OverseasHomeIntentBuilder(supportFragment);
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
        // Every view is looked up before init runs, because setupViews sets sizes and listeners on
        // them and onSuccess fills them.
        bannerPager = ((CycleViewPager) hasViews.findViewById(R.id.bannerPager));
        countryImage1 = ((ImageView) hasViews.findViewById(R.id.img_country_1));
        boutiqueList = ((MyListView) hasViews.findViewById(R.id.lv_boutique));
        bannerView = ((RelativeLayout) hasViews.findViewById(R.id.banner_view));
        countryImage3 = ((ImageView) hasViews.findViewById(R.id.img_country_3));
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        countryImage2 = ((ImageView) hasViews.findViewById(R.id.img_country_2));
        indicator = ((CycleIndicator) hasViews.findViewById(R.id.guidance_indicator));
        // A listener is attached only if its image was found. All three forward the tapped view to
        // onCountryClick, which tells the images apart by id.
        if (countryImage1 != null) {
            countryImage1 .setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    OverseasHomeActivity_.this.onCountryClick(view);
                }
            });
        }
        if (countryImage2 != null) {
            countryImage2 .setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    OverseasHomeActivity_.this.onCountryClick(view);
                }
            });
        }
        if (countryImage3 != null) {
            countryImage3 .setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    OverseasHomeActivity_.this.onCountryClick(view);
                }
            });
        }
        // init runs last, so setupViews and the banner request start with views and click
        // listeners already in place.
        init();
    }

    /**
     * Builds the intent for OverseasHomeActivity_. When it is created from a fragment, it keeps
     * that fragment so results return to it.
     */
    public static class OverseasHomeIntentBuilder
        extends ActivityIntentBuilder<OverseasHomeActivity_.OverseasHomeIntentBuilder>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public OverseasHomeIntentBuilder(Context context) {
            super(context, OverseasHomeActivity_.class);
        }

        public OverseasHomeIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OverseasHomeActivity_.class);
            fragmentSupport_ = fragment;
        }

        public OverseasHomeIntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), OverseasHomeActivity_.class);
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

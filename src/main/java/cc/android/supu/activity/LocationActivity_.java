/*
 * Subclass of LocationActivity that fills the store field from the launch intent, binds the map
 * view once the layout is set, and provides a builder for launching it. onCreate installs its own
 * notifier, registers itself and injects the extras before the parent onCreate, restores the
 * previous notifier, then sets activity_location. The onViewChanged that follows binds mapView and
 * calls initMap, so initMap always sees the store already read.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.bean.PCStoreDetailBean;

import com.amap.api.maps2d.MapView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LocationActivity_
    extends LocationActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key under which the builder stores the store bean and injectExtras_ reads it.
     */
    public final static String STORE = "store";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in init_ attaches to this notifier while it is current; restoring the
        // previous one afterwards limits the swap to this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(cc.android.supu.R.layout.activity_location);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Each overload notifies, so setting content again rebinds mapView and calls initMap again.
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

    public static LocationActivityIntentBuilder intent(Context context) {
        return new LocationActivityIntentBuilder(context);
    }

    public static LocationActivityIntentBuilder intent(android.app.Fragment fragment) {
        return new LocationActivityIntentBuilder(fragment);
    }

    public static LocationActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new LocationActivityIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, a first back press is routed to onBackPressed by hand; the key still goes
        // to the superclass.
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
        // The mapView field comes from the mv_location id. If that id is absent, the field is null
        // when initMap uses it.
        mapView = ((MapView) hasViews.findViewById(cc.android.supu.R.id.mv_location));
        initMap();
    }

    /**
     * Reads the STORE extra only if it is present; otherwise store keeps its value.
     */
    private void injectExtras_() {
        Intent intent = getIntent();
        Bundle extras_ = intent.getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(STORE)) {
                store = ((PCStoreDetailBean)(extras_.getSerializable(STORE)));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent updates store but does not redraw the map.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class LocationActivityIntentBuilder
        extends ActivityIntentBuilder<LocationActivityIntentBuilder>
    {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public LocationActivityIntentBuilder(Context context) {
            super(context, LocationActivity_.class);
        }

        public LocationActivityIntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), LocationActivity_.class);
            this.fragment = fragment;
        }

        public LocationActivityIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), LocationActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Results go to the support fragment, else the platform fragment, else the library's
         * default start.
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

        /**
         * Stores the bean as a Serializable extra and returns the builder.
         */
        public LocationActivityIntentBuilder store(PCStoreDetailBean store) {
            return super.extra(STORE, store);
        }

    }

}

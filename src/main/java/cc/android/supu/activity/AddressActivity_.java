/*
 * Subclass of AddressActivity that fills mode from the "type" extra, binds the loading view,
 * refresh layout and list by id, then calls initTitleAndViews. Extras are read before
 * super.onCreate and again on setIntent. View binding happens when setContentView fires the
 * notifier. The nested builder puts the "type" extra and starts the activity from a context, a
 * framework fragment or a support fragment.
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

import cc.android.supu.view.LoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddressActivity_
    extends AddressActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * mode is read from this "type" key, so callers must set it through withType or type.
     */
    public final static String EXTRA_TYPE = "type";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static AddressIntentBuilder intent(Context context) {
        return new AddressIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier while init_ registers the listener and super.onCreate
        // runs, then restores the previous global notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged, which binds the views and then runs initTitleAndViews.
        setContentView(cc.android.supu.R.layout.activity_address);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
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

    public static AddressIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new AddressIntentBuilder(fragment);
    }

    public static AddressIntentBuilder intent(Fragment fragment) {
        return new AddressIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, onBackPressed is not called by the platform, so the first back
        // key-down calls it here before super gets the event.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        loadingView = ((LoadingView) hasViews.findViewById(cc.android.supu.R.id.loading));
        // ptrLayout is bound from the ptr_refresh id, and loadingView from the loading id.
        ptrLayout = ((PtrFrameLayout) hasViews.findViewById(cc.android.supu.R.id.ptr_refresh));
        recyclerView = ((RecyclerView) hasViews.findViewById(cc.android.supu.R.id.rv_address));
        // Runs only after all three fields are assigned, because initTitleAndViews configures
        // loadingView, ptrLayout and recyclerView.
        initTitleAndViews();
    }

    private void injectExtras() {
        // mode is set only when the "type" key exists. Otherwise it keeps its current value, which
        // is 0 on first creation, so an intent with no extra opens in select mode.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_TYPE)) {
                mode = extras_.getInt(EXTRA_TYPE);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so that mode follows the replacement intent.
        super.setIntent(newIntent);
        injectExtras();
    }

    public static class AddressIntentBuilder
        extends ActivityIntentBuilder<AddressIntentBuilder>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public AddressIntentBuilder(Context context) {
            super(context, AddressActivity_.class);
        }

        public AddressIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), AddressActivity_.class);
            fragment_ = fragment;
        }

        public AddressIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AddressActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Sends the result to the support fragment first, then the framework fragment, and
            // otherwise to the context the builder was created with.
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

        /**
         * Writes mode under the "type" key; type below is another name for the same call.
         */
        public AddressIntentBuilder withType(int type) {
            return super.extra(EXTRA_TYPE, type);
        }

        public AddressIntentBuilder type(int type) {
            return withType(type);
        }

    }

}

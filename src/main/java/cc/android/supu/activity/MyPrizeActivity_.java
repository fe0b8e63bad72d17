/*
 * Subclass of MyPrizeActivity that binds its views and the loading-view click listener when a
 * content view is set, then runs initViews. onCreate makes this instance's notifier current while
 * init_ registers the activity, restores the previous notifier, and sets the layout. Each
 * setContentView overload then notifies, which calls onViewChanged. IntentBuilder_ starts the
 * screen from a context or either kind of fragment.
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

public final class MyPrizeActivity_
    extends MyPrizeActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to this instance's notifier because it is made current here,
        // and it is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call leads through the overridden setContentView to onViewChanged, so the views
        // exist only after it.
        setContentView(R.layout.activity_my_prize);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after the superclass call so that the new views can be found.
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

    public static MyPrizeActivity_.IntentBuilder_ intent(Context context) {
        return new MyPrizeActivity_.IntentBuilder_(context);
    }

    public static MyPrizeActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MyPrizeActivity_.IntentBuilder_(fragment);
    }

    public static MyPrizeActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MyPrizeActivity_.IntentBuilder_(supportFragment);
    }

    public static MyPrizeActivity_.IntentBuilder_ createIntentBuilder(Context context) {
        return intent(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, a first back press calls onBackPressed; super.onKeyDown still runs
        // afterwards.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The views are found by id. Here refreshLayout comes from R.id.ptr_refresh.
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.prize_recycleview));
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        refreshLayout = ((PtrFrameLayout) hasViews.findViewById(R.id.ptr_refresh));
        if (loadingView!= null) {
            // The loading view gets a listener built with this activity, but only if it was found.
            loadingView.setOnClickListener(new MyPrizeLoadingClickListener(this));
        }
        // Runs after all three fields are assigned, since initViews uses them without null checks.
        initViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MyPrizeActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MyPrizeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MyPrizeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MyPrizeActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is tried first, then the platform fragment; with neither set,
            // the context-based start from the superclass is used.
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

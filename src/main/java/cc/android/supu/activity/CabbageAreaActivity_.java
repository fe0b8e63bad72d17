/*
 * Binds the three views of CabbageAreaActivity once its layout is set, and offers static builders
 * that launch it. While the parent's onCreate runs, this instance's notifier is made current and
 * this activity is registered on it. Afterwards the previous notifier is restored and the layout
 * is set. Each setContentView overload then fires the notifier, so onViewChanged assigns the
 * recycler, loading and refresh views and calls init(), which starts the first page load. The
 * builders send a result back to the fragment that created them when there is one.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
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

public final class CabbageAreaActivity_ extends CabbageAreaActivity implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; it is fired after every content change so that the fields match the
     * current layout.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier first makes the registration below land on it; the previous
        // one is restored after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, so views are bound and loading begins only
        // after the parent's onCreate has completed.
        setContentView(cc.android.supu.R.layout.activity_cabbage_area);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * All three overloads notify, so any way of replacing the content binds the views again.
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

    public static CabbageAreaIntentBuilder intent(Context context) {
        return new CabbageAreaIntentBuilder(context);
    }

    public static CabbageAreaIntentBuilder intent(Fragment fragment) {
        return new CabbageAreaIntentBuilder(fragment);
    }

    public static CabbageAreaIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new CabbageAreaIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before SDK level 5 the back key does not reach onBackPressed on its own, so the first
        // press (repeat count 0) is forwarded here before super handles it.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null, and a view of the wrong type throws
        // ClassCastException.
        recyclerView = ((RecyclerView) hasViews.findViewById(cc.android.supu.R.id.rv_area));
        loadingView = ((LoadingView) hasViews.findViewById(cc.android.supu.R.id.loading));
        refreshLayout = ((PtrFrameLayout) hasViews.findViewById(cc.android.supu.R.id.ptr_refresh));
        // init() uses all three fields set above, so it must come after them.
        init();
    }

    public static class CabbageAreaIntentBuilder
        extends ActivityIntentBuilder<CabbageAreaIntentBuilder>
    {

        /**
         * Only one of these is set, chosen by the constructor; the Context constructor leaves both
         * null.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public CabbageAreaIntentBuilder(Context context) {
            super(context, CabbageAreaActivity_.class);
        }

        public CabbageAreaIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), CabbageAreaActivity_.class);
            this.fragment = fragment;
        }

        public CabbageAreaIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CabbageAreaActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment takes precedence, then the platform fragment, then the plain
            // context start, so the result reaches whoever built the intent.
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

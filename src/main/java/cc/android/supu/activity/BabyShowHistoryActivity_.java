/*
 * Launches and sets up the baby show history screen on top of BabyShowHistoryActivity, binding its
 * views and supplying a builder to start it. onCreate installs this instance's notifier while the
 * parent's onCreate runs, puts the previous one back, then sets the layout. Each setContentView
 * overload then notifies, and onViewChanged fills the recycler, pull-to-refresh and loading fields
 * before calling initViews. The static intent methods return a builder that starts the screen from
 * a Context, a framework Fragment or a support Fragment.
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

public final class BabyShowHistoryActivity_ extends BabyShowHistoryActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes onViewChangedNotifier_ the current notifier and returns the one it
        // displaced, so listeners registered during the parent's onCreate attach to this
        // activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // Putting the displaced notifier back keeps whatever notifier was active before this
        // onCreate unchanged for later code.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent's onCreate, so the views and the initViews call
        // arrive after the parent's own setup.
        setContentView(R.layout.activity_babyshow_history);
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

    public static BabyShowHistoryActivity_.HistoryIntentBuilder intent(Context context) {
        return new BabyShowHistoryActivity_.HistoryIntentBuilder(context);
    }

    public static BabyShowHistoryActivity_.HistoryIntentBuilder intent(android.app.Fragment fragment) {
        return new BabyShowHistoryActivity_.HistoryIntentBuilder(fragment);
    }

    public static BabyShowHistoryActivity_.HistoryIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new BabyShowHistoryActivity_.HistoryIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK versions below 5, and only for the first back press (repeat count 0), is
        // onBackPressed called here; the event still goes on to super and its result is returned.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All three fields are assigned before initViews runs, so initViews sees them bound; an id
        // missing from the layout leaves its field null.
        showRecyclerView = ((RecyclerView) hasViews.findViewById(R.id.rv_show));
        ptrLayout = ((PtrFrameLayout) hasViews.findViewById(R.id.ptr_refresh));
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        initViews();
    }

    public static class HistoryIntentBuilder
        extends ActivityIntentBuilder<BabyShowHistoryActivity_.HistoryIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public HistoryIntentBuilder(Context context) {
            super(context, BabyShowHistoryActivity_.class);
        }

        public HistoryIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), BabyShowHistoryActivity_.class);
            this.fragment = fragment;
        }

        public HistoryIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BabyShowHistoryActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is tried first, then the framework fragment, so the result goes
            // to whichever fragment started the screen; with neither, the builder's own context
            // starts it.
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

/*
 * Wires PointsActivity to its layout and lifecycle. onCreate installs this instance's notifier
 * while the base onCreate runs, then inflates activity_points. The resulting onViewChanged binds
 * the RecyclerView and the loading view and calls init. Every setContentView overload repeats that
 * notification. The nested builder starts the screen from a context or either kind of fragment,
 * and intent(Context) is a shorter name for createIntentBuilder(Context).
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

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PointsActivity_
    extends PointsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Every setContentView overload notifies this instance, so onViewChanged and init run again
     * after any layout change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restored after super.onCreate, so listeners registered during the base onCreate land on
        // this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // onViewChanged, and init with it, runs inside this call, before onResume starts the first
        // load.
        setContentView(cc.android.supu.R.layout.activity_points);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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

    public static PointsActivity_.PointsIntentBuilder createIntentBuilder(Context context) {
        return new PointsActivity_.PointsIntentBuilder(context);
    }

    public static PointsActivity_.PointsIntentBuilder createIntentBuilder(Fragment fragment) {
        return new PointsActivity_.PointsIntentBuilder(fragment);
    }

    public static PointsActivity_.PointsIntentBuilder createIntentBuilder(android.support.v4.app.Fragment fragment) {
        return new PointsActivity_.PointsIntentBuilder(fragment);
    }

    public static PointsActivity_.PointsIntentBuilder intent(Context context) {
        return createIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the platform does not dispatch onBackPressed, so a first back press
        // calls it here and still reaches super.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields must be set before init, which configures taskList and loadingView straight
        // away and needs both to be non-null.
        taskList = ((RecyclerView) hasViews.findViewById(cc.android.supu.R.id.rv_task));
        loadingView = ((LoadingView) hasViews.findViewById(cc.android.supu.R.id.loading));
        init();
    }

    public static class PointsIntentBuilder
        extends ActivityIntentBuilder<PointsActivity_.PointsIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public PointsIntentBuilder(Context context) {
            super(context, PointsActivity_.class);
        }

        public PointsIntentBuilder(Fragment fragment) {
            // The fragment's host activity is the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), PointsActivity_.class);
            this.fragment = fragment;
        }

        public PointsIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PointsActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Starting through the fragment routes the result to that fragment's onActivityResult.
            // The support fragment is checked first, then the platform one; otherwise the context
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

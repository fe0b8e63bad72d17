/*
 * Subclass of MoreBrandsActivity that binds its three views and provides launch builders. It reads
 * no extras and does not override setIntent. onCreate registers the activity with its own
 * notifier, and setContentView fires that notifier so onViewChanged assigns the views and calls
 * init(). runInBackground is overridden to queue a task on BackgroundExecutor rather than call
 * finish() directly.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.view.SideBar;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MoreBrandsActivity_ extends MoreBrandsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static MoreBrandsActivityBuilder_ intent(Context context) {
        return new MoreBrandsActivityBuilder_(context);
    }

    public static MoreBrandsActivityBuilder_ intent(Fragment fragment) {
        return new MoreBrandsActivityBuilder_(fragment);
    }

    public static MoreBrandsActivityBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MoreBrandsActivityBuilder_(supportFragment);
    }

    /**
     * This only registers the view listener, since there are no extras to prepare before
     * super.onCreate.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    // Lets the background task reach the superclass implementation
    static void callSuperRunInBackground(MoreBrandsActivity_ activity) {
        activity.superRunInBackground();
    }

    @Override
    public void runInBackground() {
        // The superclass body, which calls finish(), is not run here. The queued task receives
        // this activity so it can get to that body later.
        MoreBrandsBackgroundTask_ task_ = new MoreBrandsBackgroundTask_(this, "", 200, "");
        BackgroundExecutor.execute(task_);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views are bound only by this call. Before it, letterView, sideBar and recyclerView are
        // all null.
        setContentView(2130903089);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the back key is forwarded to onBackPressed once per press.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        letterView = ((TextView) hasViews.findViewById(R.id.text_letter_overlay));
        sideBar = ((SideBar) hasViews.findViewById(R.id.side_bar));
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.recycler_brand));
        // init() dereferences all three views without null checks, so the layout must contain each
        // of these ids.
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Because this method is private, the static callSuperRunInBackground in this class is its
     * only entry point.
     */
    private void superRunInBackground() {
        super.runInBackground();
    }

    /**
     * As with the other builders, the originating fragment, if any, is kept so startForResult can
     * start from it.
     */
    public static class MoreBrandsActivityBuilder_
        extends ActivityIntentBuilder<MoreBrandsActivity_.MoreBrandsActivityBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public MoreBrandsActivityBuilder_(android.content.Context context) {
            super(context, MoreBrandsActivity_.class);
        }

        public MoreBrandsActivityBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), MoreBrandsActivity_.class);
            fragment_ = fragment;
        }

        public MoreBrandsActivityBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MoreBrandsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The order of preference is the support fragment, then the platform fragment, then
            // the context held by the base builder.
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

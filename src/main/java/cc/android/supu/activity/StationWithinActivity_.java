/*
 * Subclass of StationWithinActivity that fills the title string, installs the station_within
 * layout and binds the list, empty and error views before handing control to initFlingView.
 * onCreate makes its own notifier current while init_ and super.onCreate run, so the listener
 * registration lands on it; setContentView then fires that notifier, which calls onViewChanged.
 * The static intent and intentBuilder methods return a builder that starts this activity from a
 * Context or a support Fragment.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StationWithinActivity_ extends StationWithinActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // TitleActivity's onCreate runs here and sets centerTitleText and rightButton, which
        // initFlingView needs once the views are bound.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.station_within);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        title = getResources().getString(R.string.title_message);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The super call stores and adds the inflated layout as the content view first, so
        // onViewChanged runs against views already in place.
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

    public static StationWithinActivity_.IntentBuilder_ intent(Context context) {
        return new StationWithinActivity_.IntentBuilder_(context);
    }

    public static StationWithinActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new StationWithinActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Alias of intent(Context) that returns the same kind of builder.
     */
    public static StationWithinActivity_.IntentBuilder_ intentBuilder(Context context) {
        return intent(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        errorView5 = hasViews.findViewById(R.id.message_errV);
        messageList = ((PullToRefreshListView) hasViews.findViewById(R.id.message_list));
        emptyView = hasViews.findViewById(R.id.message_empty);
        // The null checks cover only listener registration; initFlingView below dereferences
        // messageList and emptyView directly, so the layout must contain message_list and
        // message_empty.
        if (errorView5 != null) {
            errorView5.setOnClickListener(new StationErrorClickListener(this));
        }
        if (messageList != null) {
            messageList.setOnItemClickListener(new StationItemClickListener(this));
        }
        initFlingView();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, StationWithinActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), StationWithinActivity_.class);
            // Kept so startForResult can launch through the fragment.
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launched through the fragment, the result comes back to that fragment's
            // onActivityResult.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }   
    }
}

/*
 * Generated subclass that inflates R.layout.activity_setting, binds its views to the inherited
 * SettingActivity fields and attaches click and checked-change listeners once the content view is
 * set. During onCreate its own OnViewChangedNotifier is installed as the current one, so listeners
 * registered there are collected on it; every setContentView overload then notifies them, which
 * runs onViewChanged. onViewChanged finishes by calling initSettings, so that method sees views
 * already bound. The nested IntentBuilder_ starts the screen from a Context or from either kind of
 * Fragment.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;

import com.supumall.view.ToggleButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingActivity_
    extends SettingActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * Holds the listeners registered during onCreate and is notified from each setContentView
     * overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this notifier before init_ and super.onCreate makes registrations made there
        // land on it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so fields bound in onViewChanged are still null while
        // SettingActivity's onCreate body runs.
        setContentView(R.layout.activity_setting);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView lets findViewById in onViewChanged find the new
        // views; a second call rebinds the fields and attaches fresh listeners.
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

    public static SettingActivity_.IntentBuilder_ intent(Context context) {
        return new SettingActivity_.IntentBuilder_(context);
    }

    public static SettingActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new SettingActivity_.IntentBuilder_(fragment);
    }

    public static SettingActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SettingActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5 is a first Back press routed to onBackPressed here; the event
        // still goes on to super either way.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        selectedTimeText = ((TextView) hasViews.findViewById(R.id.setting_selected_time));
        cacheSizeText = ((TextView) hasViews.findViewById(R.id.setting_tvCache));
        highQualityRow = ((RelativeLayout) hasViews.findViewById(R.id.setting_showHimg));
        standardQualityRow = ((RelativeLayout) hasViews.findViewById(R.id.setting_showMimg));
        noImageRow = ((RelativeLayout) hasViews.findViewById(R.id.setting_showNimg));
        highQualityCheck = ((CheckBox) hasViews.findViewById(R.id.cb_showHimg));
        standardQualityCheck = ((CheckBox) hasViews.findViewById(R.id.cb_showMimg));
        noImageCheck = ((CheckBox) hasViews.findViewById(R.id.cb_showNimg));
        // Same view id as cacheSizeText, so both fields refer to one TextView.
        cacheSizeLabel = ((TextView) hasViews.findViewById(R.id.setting_tvCache));
        removeCacheRow = ((RelativeLayout) hasViews.findViewById(R.id.setting_removeCache));
        openSendToggle = ((ToggleButton) hasViews.findViewById(R.id.switch_open_send));
        bigTextCheck = ((CheckBox) hasViews.findViewById(R.id.switch_is_bigtext));
        {
            // Each listener is attached only when its view is present in the layout, so a missing
            // id leaves that row without a handler instead of failing.
            View view = hasViews.findViewById(R.id.setting_open_send);
            if (view!= null) {
                view.setOnClickListener(new SettingClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.setting_quiet_time);
            if (view!= null) {
                view.setOnClickListener(new SettingQuietTimeClickListener(this));
            }
        }
        if (highQualityRow!= null) {
            highQualityRow.setOnClickListener(new SettingHighQualityClickListener(this));
        }
        if (standardQualityRow!= null) {
            standardQualityRow.setOnClickListener(new SettingStandardQualityClickListener(this));
        }
        if (noImageRow!= null) {
            noImageRow.setOnClickListener(new SettingNoImageClickListener(this));
        }
        if (removeCacheRow!= null) {
            removeCacheRow.setOnClickListener(new SettingRemoveCacheClickListener(this));
        }
        {
            View view = hasViews.findViewById(R.id.setting_more);
            if (view!= null) {
                view.setOnClickListener(new SettingMoreClickListener(this));
            }
        }
        {
            // Same id as bigTextCheck; the checked-change listener goes on that view, looked up
            // again as a CompoundButton.
            CompoundButton view = ((CompoundButton) hasViews.findViewById(R.id.switch_is_bigtext));
            if (view!= null) {
                view.setOnCheckedChangeListener(new SettingCheckedListener(this));
            }
        }
        // Runs last, after every field and listener above is in place.
        initSettings();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SettingActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SettingActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's host activity serves as the context, and the fragment is kept so a
            // result can return to it.
            super(fragment.getActivity(), SettingActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SettingActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment takes precedence over a platform fragment, and with neither the
            // builder's context starts the activity, so onActivityResult is called on whichever
            // started it.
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

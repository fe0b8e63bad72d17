/*
 * Runs AboutActivity's annotations at runtime. onCreate registers this activity with its own
 * notifier, and setting the about layout then calls onViewChanged, which binds the icon and
 * resizes it. Each setContentView overload notifies the same notifier, so the binding repeats
 * whenever the content is replaced. The static intent methods return a builder that starts this
 * class from a context, a platform fragment or a support fragment.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cc.android.supu.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutActivity_ extends AboutActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current so that init_ registers on it; the earlier
        // notifier is put back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the restore, yet still reaches onViewChanged, because setContentView notifies
        // the field notifier directly and that notifier already holds this activity.
        setContentView(R.layout.activity_about);
    }

    private void init_(Bundle savedInstanceState) {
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

    public static AboutActivity_.AboutIntentBuilder intent(Context context) {
        return new AboutActivity_.AboutIntentBuilder(context);
    }

    public static AboutActivity_.AboutIntentBuilder intent(Fragment fragment) {
        return new AboutActivity_.AboutIntentBuilder(fragment);
    }

    public static AboutActivity_.AboutIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new AboutActivity_.AboutIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before SDK level 5 the back key does not reach onBackPressed by itself, so a first,
        // non-repeated press is forwarded to it here; the event still goes on to the superclass.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The icon must be assigned before adjustIconSize runs, because that method reads its
        // layout params.
        iconImage = ((ImageView) hasViews.findViewById(R.id.icon_about));
        adjustIconSize();
    }

    public static class AboutIntentBuilder
        extends ActivityIntentBuilder<AboutActivity_.AboutIntentBuilder>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public AboutIntentBuilder(Context context) {
            super(context, AboutActivity_.class);
        }

        public AboutIntentBuilder(Fragment fragment) {
            // The fragment must be attached, since its activity serves as the context.
            super(fragment.getActivity(), AboutActivity_.class);
            fragment_ = fragment;
        }

        public AboutIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AboutActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

    }

}

/*
 * Binds SafeActivity's status label and its two clickable rows and supplies its lifecycle wiring.
 * onCreate installs this instance's notifier while the base onCreate runs, then inflates
 * activity_safe. onViewChanged maps the label, sends clicks on either row to onItemClick and calls
 * init last so the label can be filled. The nested builder starts the screen from a context or
 * either kind of fragment, which is how PointsActivity opens it for status-0 contact tasks.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SafeActivity_
    extends SafeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Every setContentView overload notifies this instance, so binding and init run again after
     * any layout change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier for the length of super.onCreate makes listeners registered there
        // attach to this instance. The old one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // statusText stays null until this call has run onViewChanged.
        setContentView(cc.android.supu.R.layout.activity_safe);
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

    public static SafeActivity_.SafeIntentBuilder createIntentBuilder(Context context) {
        return new SafeActivity_.SafeIntentBuilder(context);
    }

    public static SafeActivity_.SafeIntentBuilder createIntentBuilder(Fragment fragment) {
        return new SafeActivity_.SafeIntentBuilder(fragment);
    }

    public static SafeActivity_.SafeIntentBuilder createIntentBuilder(android.support.v4.app.Fragment fragment) {
        return new SafeActivity_.SafeIntentBuilder(fragment);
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
        // Must be set before init, which writes to it at once.
        statusText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_status));
        {
            View view = hasViews.findViewById(cc.android.supu.R.id.ll_phone);
            if (view!= null) {
                // Both rows share onItemClick, which tells them apart by view id. A row missing
                // from the layout gets no listener.
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onItemClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(cc.android.supu.R.id.ll_password);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onItemClick(view);
                    }

                }
                );
            }
        }
        init();
    }

    public static class SafeIntentBuilder
        extends ActivityIntentBuilder<SafeActivity_.SafeIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public SafeIntentBuilder(Context context) {
            super(context, SafeActivity_.class);
        }

        public SafeIntentBuilder(Fragment fragment) {
            // The fragment's host activity is the context, so the fragment must be attached when
            // this runs.
            super(fragment.getActivity(), SafeActivity_.class);
            this.fragment = fragment;
        }

        public SafeIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SafeActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is tried first, then the platform fragment, so the result
            // returns to the fragment that built the intent. Otherwise the context starts it.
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
